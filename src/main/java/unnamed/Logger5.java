package unnamed;

/**
 * Logging sink with debug, info, warn and error levels, each taking two strings.
 */
public interface Logger5 {
	void debug(String str, String str2);
	void info(String str, String str2);
	void warn(String str, String str2);
	void error(String str, String str2);
}
