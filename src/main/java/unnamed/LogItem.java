package unnamed;

/**
 * One record handed to a logger such as ConsoleLogger (a LogEntry2).
 */
public interface LogItem {
}
