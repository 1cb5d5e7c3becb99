package unnamed;

/**
 * Writes text and attribute values with XML escapes.
 */
public final class XmlEscaper {
    public static final String SYSTEM_NEWLINE = System.lineSeparator();

    /**
     * Appends text, writing each character of specials, and with escapeUnicode each non-ASCII
     * character, as a character reference. The usual ones use their entity names.
     */
    public static void escapeText(TextAppender out, String text, String specials, boolean escapeUnicode, AttributeMap entities) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (specials.indexOf(c) >= 0 || (escapeUnicode && c > 127)) {
                switch (c) {
                    case '&':
                        out.appendString("&amp;");
                        break;
                    case '<':
                        out.appendString("&lt;");
                        break;
                    case '>':
                        out.appendString("&gt;");
                        break;
                    case '"':
                        out.appendString("&quot;");
                        break;
                    default:
                        int cp = text.codePointAt(i);
                        out.appendString("&#" + cp + ';');
                        i += Character.charCount(cp) - 1;
                }
            } else {
                out.appendChar(c, 1);
            }
        }
    }

    /**
     * Appends the value in double quotes, escaped for an attribute.
     */
    public static void escapeAttribute(TextAppender out, String value, boolean escapeUnicode, AttributeMap entities) {
        out.appendChar('"', 1);
        escapeText(out, value, "&<>\"\r\n\t", escapeUnicode, entities);
        out.appendChar('"', 1);
    }
}
