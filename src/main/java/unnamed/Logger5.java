package unnamed;

/**
 * Logging sink with four severity levels, each taking a tag and message.
 */
public interface Logger5 {
	void debug(String tag, String message);
	void info(String tag, String message);
	void warn(String tag, String message);
	void error(String tag, String message);
}
