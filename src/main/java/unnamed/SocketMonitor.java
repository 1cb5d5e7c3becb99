package unnamed;

/**
 * The ServiceMonitor that ErrorReporter makes, with the log it writes to.
 */
public final class SocketMonitor extends ServiceMonitor {
    public final MonitorLog log;

    public SocketMonitor(MonitorLog log) {
        this.log = log;
    }
}
