package unnamed;

/**
 * Text defaults of the stream client's problem reports.
 */
public final class TextConstants {
    // The text used where a report has none of its own.
    public static final String DEFAULT = "";
}
