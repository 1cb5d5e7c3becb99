/*
 * Decodes characters from a byte source by examining the leading bytes until it can pick a
 * decoder, then forwarding every later read to that decoder. read() consumes bytes according to
 * state, and each branch that settles the encoding passes the new decoder to chain(), which stores
 * it as delegate; after that, read() and isReady() forward to it. emitAfter() links a decoder and
 * swallows a leading U+FEFF mark.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Auto-detecting reader: picks a decoder from the byte-order mark or the first bytes.
 */
public class AutoDetectReader
    extends ChainedReaderBase
{
    /**
     * read() handles states 0, 1, 3 and 4; any other value makes it throw.
     */
    public byte state;

    public CharEncoding delegate;

    public AutoDetectReader(byte state, ByteSource3 source)
    {
        super(source);
        this.state = state;
    }

    public AutoDetectReader(ByteSource3 source) {
        super(source);
        state = 0;
        options = AUTO_DETECTED;
    }

    public AutoDetectReader(AutoDetectReader src)
    {
        super(src.source);
        state = src.state;
        delegate = src.delegate;
        options = src.options;
    }

    @Override
    public final char read() throws prirono.util.DataException
    {
        if (delegate != null) {
            // The hook runs on every forwarded read, not only when the delegate is first linked.
            onChained(delegate);
            return delegate.read();
        }
        int c = nextByte();
        switch (state) {
        case 0: {
            if (c == 0) { // leading zero byte: UTF-16 or UTF-32
                int next = nextByte();
                if (next == 0) {
                    // Two zero bytes: the next two bytes form one char, high byte first, because
                    // Java evaluates the left operand of + before the right.
                    return emitAfter(
                            (char)((nextByte()<<8)+nextByte()), new CharacterDecoder(source));
                }
                // One zero byte then a nonzero one, e.g. 00 41, returns 'A' and hands the rest to
                // a BigEndianCharReader.
                return emitAfter((char) next, new BigEndianCharReader(source));
            }
            if (c < 0x80) {
                // An ASCII first byte is returned without linking a decoder; state 1 lets the next
                // read decide.
                state = 1;
                return (char) c;
            }
            if (c == 0xFE) { // first part of BOM
                // Should be 0xFF as second byte of BOM
                if (nextByte() != 0xFF) {
                    throw new prirono.util.DataException("Unrecognized byte-order mark");
                }
                return emitAfter('\uFEFF', new BigEndianCharReader(source));
            }
            if (c == 0xFF) { // 2-byte LE
                if (nextByte() != 0xFE) {
                    throw new prirono.util.DataException("Unrecognized byte-order mark");
                }
                // Bytes FF FE are consumed as the mark, and readUtf16() chooses the byte order
                // from the following char.
                return readUtf16();
            }
            // Otherwise the first byte starts a UTF-8 sequence
            Utf8Reader n = new Utf8Reader(source, false);
            // Any other first byte is decoded as the start of a multi-byte UTF-8 sequence; a
            // decoded U+FEFF is dropped by emitAfter().
            return emitAfter(n.decodeMultiByte(c), n);
        }

        case 1: {
            if (c == 0) { // UTF-16?
                return readUtf16();
            }
            Utf8Reader n = new Utf8Reader(source, true);
            chain(n);
            return (c < 0x80) ? (char) c : n.decodeMultiByte(c);
        }

        case 4: {
            int i = c | nextByte() << 8;
            if (i == 0) {
                return emitAfter(
                        (char)(nextByte()<<8 | nextByte()), new CharacterDecoder(source));
            }
            if (nextByte() == 0 && nextByte() == 0) {
                return emitAfter((char) i, new Utf16Decoder(source, 2));
            }
            throw new prirono.util.DataException("Cannot detect UTF-32 byte order");
        }

        case 3: {
            if (c == 0) {
                return emitAfter((char) nextByte(), new BigEndianCharReader(source));
            }
            int i = c | nextByte() << 8;
            // Combined low byte first: 41 00 gives 0x41, a plain 'A', and FF FE gives 0xFEFF,
            // which emitAfter() drops; FE FF gives 0xFFFE, handled just below.
            if (i < 0x100 || i == 0xFEFF) {
                return emitAfter((char) i, new Utf16Decoder(source, 1));
            }
            if (i == 0xFFFE) {
                return emitAfter('\uFEFF', new BigEndianCharReader(source));
            }
            throw new prirono.util.DataException("Cannot detect UTF-16 byte order");
        }

        default:
            throw new RuntimeException("Stange autodetector state "+(int) state);
        }
    }

    @Override
    public final boolean isReady() {
        return delegate == null || delegate.isReady();
    }

    /**
     * With a delegate, the request goes to it, and chain() keeps the old delegate if null comes
     * back. Otherwise another auto-detector only contributes its state, and only while this one is
     * still in state 0; after that the result is null.
     */
    @Override
    public final CharEncoding withCharset(String charset) throws UnsupportedEncodingException {
        if (delegate != null) {
            return chain(delegate.withCharset(charset));
        }
        CharEncoding ch = ChainedReaderBase.forCharset(charset, source);
        if (ch instanceof AutoDetectReader) { // another auto-detector: take over its state
            if (state == 0) {
                state = ((AutoDetectReader) ch).state;
                return this;
            }
            return null;
        }
        return chain(ch);
    }

    /**
     * Hook called with the active delegate.
     */
    public void onChained(CharEncoding a) {}

    /**
     * Copies options onto the new decoder before linking it; a null argument changes nothing, and
     * the current delegate, possibly null, is returned.
     */
    @Override
    public final CharEncoding chain(CharEncoding r) {
        if (r != null) {
            r.options = options;
            delegate = r;
            onChained(r);
        }
        return delegate;
    }

    /**
     * Links the decoder first, so a dropped U+FEFF is replaced by the decoder's next char, read
     * from the bytes after the mark.
     */
    public final char emitAfter(char ch, CharEncoding a) throws prirono.util.DataException
    {
        chain(a);
        return (ch == 0xFEFF) ? a.read() : ch;
    }

    /**
     * A Utf16Decoder built with 1 is tried first, and a nonzero char proves it. A zero char is
     * consumed and discarded, and a decoder built with 2 is linked and read from the following
     * bytes.
     */
    public final char readUtf16() throws prirono.util.DataException
    {
        final Utf16Decoder n = new Utf16Decoder(source, 1);
        char c = n.read();
        if (c != 0) {
            chain(n);
            return c;
        }
        // No character in this byte order: switch to the other one
        return emitAfter('\uFEFF', new Utf16Decoder(source, 2));
    }
}
