package unnamed;

/**
 * Names of the stream client's status and error codes.
 */
public final class CodeNames {

    /**
     * The code's decimal text, one shared instance a code, so a CodedValue built from it can tell
     * its own name apart by reference.
     */
    public static String toName(int code) {
        return String.valueOf(code).intern();
    }
}
