package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Base of the decoders that turn a byte source into characters. A code point above U+FFFF is
 * returned as two chars: the high surrogate first, the low one held in pendingChar for the next
 * read.
 */
public abstract class ChainedReaderBase extends CharEncoding {
    // Characters 160 to 255 of ISO-8859-1, ISO-8859-2 and ISO-8859-15, the code pages that
    // Iso8859Decoder takes.
    public static final String[] alphabets = {upperHalf("ISO-8859-1"), upperHalf("ISO-8859-2"), upperHalf("ISO-8859-15")};

    public final ByteSource3 source;
    public char pendingChar;

    public ChainedReaderBase(ByteSource3 source) {
        this.source = source;
    }

    public static String upperHalf(String charset) {
        byte[] bytes = new byte[96];
        for (int i = 0; i < 96; i++) {
            bytes[i] = (byte) (160 + i);
        }
        return new String(bytes, Charset.forName(charset));
    }

    /**
     * A decoder for the named encoding over source. "UTF-16" and "UTF-32" still detect their byte
     * order from the first bytes.
     */
    public static CharEncoding forCharset(String charset, ByteSource3 source) throws UnsupportedEncodingException {
        String name = charset.trim().toUpperCase(Locale.ROOT).replace('_', '-');
        switch (name) {
            case "UTF-8":
            case "UTF8":
                return new Utf8Reader(source, true);
            case "UTF-16":
                return new AutoDetectReader((byte) 3, source);
            case "UTF-16BE":
                return new BigEndianCharReader(source);
            case "UTF-16LE":
                return new Utf16Decoder(source, 1);
            case "UTF-32":
                return new AutoDetectReader((byte) 4, source);
            case "UTF-32BE":
                return new CharacterDecoder(source);
            case "UTF-32LE":
                return new Utf16Decoder(source, 2);
            case "US-ASCII":
            case "ASCII":
            case "ISO-8859-1":
            case "LATIN1":
                return new Iso8859Decoder(0, source);
            case "ISO-8859-2":
                return new Iso8859Decoder(1, source);
            case "ISO-8859-15":
                return new Iso8859Decoder(2, source);
            default:
                throw new UnsupportedEncodingException(charset);
        }
    }

    // One decoded character; by default one byte each, as in ISO-8859-1.
    public char readChar() throws prirono.util.DataException {
        return (char) nextByte();
    }

    @Override
    public char read() throws prirono.util.DataException {
        if (pendingChar != 0) {
            char low = pendingChar;
            pendingChar = 0;
            return low;
        }
        return readChar();
    }

    @Override
    public boolean isAtEnd() {
        return pendingChar == 0 && source.empty();
    }

    @Override
    public boolean isReady() {
        return pendingChar == 0;
    }

    @Override
    public CharEncoding withCharset(String charset) throws UnsupportedEncodingException {
        return forCharset(charset, source);
    }

    // The next byte, 0 to 255.
    public final int nextByte() throws prirono.util.EndOfBufferException {
        return source.readUnsignedByte();
    }

    public final char fromCodePoint(int codePoint) {
        if (codePoint >= 0 && codePoint < 0x10000) {
            return (char) codePoint;
        }
        if (codePoint >= 0x10000 && codePoint <= 0x10FFFF) {
            pendingChar = Character.lowSurrogate(codePoint);
            return Character.highSurrogate(codePoint);
        }
        reportInvalid('\uFFFD', "Invalid code point: " + codePoint);
        return '\uFFFD';
    }

    // An undecodable input is logged; the caller goes on with the char it chose.
    public final void reportInvalid(char c, String message) {
        Logger6.log(message + ", read as '" + c + "'", 10, "xmlcon");
    }
}
