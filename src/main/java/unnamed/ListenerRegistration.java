package unnamed;

/**
 * A listener in ListenerRegistry's set: when the registry fires, the listener runs on its
 * component's worker thread.
 */
public final class ListenerRegistration implements Runnable {
    public final SyncTsComponent component;
    public final Runnable listener;

    public ListenerRegistration(SyncTsComponent component, Runnable listener) {
        this.component = component;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.component.postFromAnyThread(this.listener);
    }
}
