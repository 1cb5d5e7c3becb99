/*
 * Runnable that, when run, adds its fixed listener item to the owner monitor's listeners
 * collection on whichever thread executes it.
 */
package unnamed;

public final class AddItemTask implements Runnable {
    public final ConnectivityMonitor2 owner;
    public final EventListener3 item;

    public AddItemTask(ConnectivityMonitor2 owner, EventListener3 item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        this.owner.listeners.add(this.item);
    }
}
