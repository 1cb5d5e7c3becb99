package unnamed;

/**
 * Characters read from a string, as XmlParser parses a string or an entity's value. The text is
 * already decoded, so a declared encoding changes nothing.
 */
public final class StringSource extends CharEncoding {
    public final String text;
    public int position;

    public StringSource(String text) {
        this.text = text;
    }

    @Override
    public final char read() throws prirono.util.EndOfBufferException {
        if (position >= text.length()) {
            throw new prirono.util.EndOfBufferException("End of string");
        }
        return text.charAt(position++);
    }

    @Override
    public final boolean isAtEnd() {
        return position >= text.length();
    }

    @Override
    public final CharEncoding withCharset(String charset) {
        return null;
    }
}
