package unnamed;

/**
 * Where log output goes; a formatter's logEntry is handed one along with the text it wrote.
 */
public interface LogSink {
}
