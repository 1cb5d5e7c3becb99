package unnamed;

/**
 * The monitor a ThreadDumpReporter hands out (getMonitor); the base has none.
 */
public class MonitorInfo {
}
