package unnamed;

/**
 * A handler registered with a WrappedSelector: it holds the action performed when its key is
 * selected, and a subclass gives the key's cancel and ready operations (flags 1 accept, 2 connect,
 * 4 read, 8 write).
 */
public abstract class SelectionHandler {
    public final RetryableAction action;
    public final WrappedSelector selector;

    public SelectionHandler(RetryableAction action, WrappedSelector selector) {
        this.action = action;
        this.selector = selector;
    }

    public abstract void cancel();

    public abstract int getReadyOps();
}
