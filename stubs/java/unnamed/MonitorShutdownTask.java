// Stand-in for the Prirono stream client's monitor shutdown (not served): stops the network monitor's broadcasts.
package unnamed;

public final class MonitorShutdownTask implements Runnable {
    public final ConnectivityMonitor2 monitor;

    public MonitorShutdownTask(ConnectivityMonitor2 monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        if (monitor.registered) {
            monitor.context.unregisterReceiver(monitor.receiver);
            monitor.registered = false;
        }
    }
}
