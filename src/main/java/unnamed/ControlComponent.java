package unnamed;

/**
 * A component that SyncTsComponent stops, with the reason, when it shuts down or fails.
 */
public interface ControlComponent {
    void stop(StopError stopError);
}
