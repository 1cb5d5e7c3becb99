package unnamed;

/**
 * The monitor ErrorReporter hands out.
 */
public class ServiceMonitor extends MonitorInfo {
}
