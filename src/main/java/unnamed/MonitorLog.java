package unnamed;

/**
 * The log that a SocketMonitor writes to.
 */
public final class MonitorLog {
}
