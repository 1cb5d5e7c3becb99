package unnamed;

/**
 * A task of the stream client that runs on its component until it shuts down with its result;
 * start() begins its work.
 */
public abstract class BaseTask extends ShutdownCoordinator {

    public BaseTask(SyncTsComponent component) {
        super(component);
    }

    public void start() {
    }
}
