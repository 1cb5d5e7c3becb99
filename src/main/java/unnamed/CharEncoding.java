package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * A source of decoded characters, as SourceReader and XmlParser read them.
 */
public abstract class CharEncoding {
    // Set on a reader whose encoding was guessed from the bytes; chain hands it on to the decoder
    // that the guess picks, so a declared encoding may still replace it.
    public static final int AUTO_DETECTED = 1;

    public int options;

    public abstract char read() throws prirono.util.DataException;

    public abstract boolean isAtEnd();

    // True when no half-decoded character is waiting, so the reader may be switched.
    public boolean isReady() {
        return true;
    }

    public final boolean isAutoDetect() {
        return (options & AUTO_DETECTED) != 0;
    }

    /**
     * A reader for the rest of the input in the named encoding, or null to keep this one.
     */
    public abstract CharEncoding withCharset(String charset) throws UnsupportedEncodingException;

    // Hands reading on to r; a plain reader is simply replaced by it.
    public CharEncoding chain(CharEncoding r) {
        return r;
    }
}
