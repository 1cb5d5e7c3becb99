package unnamed;

/**
 * Text helpers for the profile name field.
 */
public final class StringPrefixUtils {
    private StringPrefixUtils() {
    }

    public static boolean contains(CharSequence text, CharSequence part) {
        return text.toString().contains(part);
    }

    /**
     * The text with every space removed, so "Jo hn " becomes "John".
     */
    public static String trimSpaces(CharSequence text) {
        return text.toString().replace(" ", "");
    }
}
