package unnamed;

public abstract class BaseAction implements ResultSource {
    @Override
    public final void stop() {
        // stop() always reports STOP_CALLED to stop(StopError).
        stop(StopError.STOP_CALLED);
    }
}
