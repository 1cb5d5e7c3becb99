/*
 * Runs every registered Runnable once per run() call. It takes a snapshot of the listener set
 * under this object's lock and runs the entries outside it. A null set, shown as fired by
 * toString(), makes run() do nothing.
 */
package unnamed;

public final class ListenerRunnable extends PathProvider implements ScheduledTask {
    public ObjectSet listeners = new ObjectSet(4);

    public ListenerRunnable() {
        super(3);
    }

    @Override
    public final void run () {
        RingBuffer runnables;
        synchronized (this) {
            if (this.listeners == null) {
                return;
            }
            runnables = new RingBuffer(listeners.toArray());
        }
        int count = runnables.size;
        for (int i = 0; i < count; i++) {
            ((Runnable) runnables.get(i)).run();
        }
    }

    @Override
    public final String toString () {
        synchronized (this) {
            if (this.listeners == null) {
                return "Listener(" + super.toString() + ",false,fired)";
            }
            return "Listener(" + super.toString() + ",false," + this.listeners.backingMap.size + ")";
        }
    }
}
