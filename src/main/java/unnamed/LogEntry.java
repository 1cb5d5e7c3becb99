/*
 * Plain record for either a log line or a location message; its category field tells a "log" entry
 * apart from a "location" entry.
 */
package unnamed;

public final class LogEntry {

    public String category;
    public String level;
    public String message;
    public String tag;
    public Throwable throwable;

    /**
     * The default entry is a fixed info-level "PrintWoker end." message tagged LogWriteManager.
     */
    public LogEntry() {
        this.level = "I";
        this.tag = "LogWriteManager";
        this.message = "PrintWoker end.";
        this.category = "log";
        this.throwable = null;
    }

    public LogEntry(String level, String tag, String message) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = null;
        this.category = "log";
    }

    /**
     * A location entry sets only the message and category, so its level, tag and throwable stay
     * null.
     */
    public LogEntry(String message) {
        this.message = message;
        this.category = "location";
    }
}
