package unnamed;

/**
 * Names of log levels. The low 7 bits of a level hold its severity, 0 the most severe; flag bits
 * above them (such as 0x400) are not part of the name.
 */
public final class LogLevels {
    private static final String[] NAMES = {"EMERG", "ALERT", "CRIT", "ERROR", "WARN", "NOTICE", "INFO", "DEBUG"};

    private LogLevels() {}

    // 3 gives "ERROR"; a severity past DEBUG gives its number, 9 gives "L9".
    public static String label(int level) {
        int severity = level & 0x7f;
        return severity < NAMES.length ? NAMES[severity] : "L" + severity;
    }
}
