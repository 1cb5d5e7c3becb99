package unnamed;

/**
 * A task bound to its component: running it stops the component.
 */
public final class ComponentTask implements Runnable {
    public final SyncTsComponent component;
    public final int kind;

    public ComponentTask(SyncTsComponent component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.component.stop(StopError.STOP_CALLED);
    }
}
