/*
 * Decodes single bytes from an ISO-8859 byte source into chars, using an alphabet chosen by code
 * page at construction. Bytes below 128 pass through as ASCII, and bytes from 160 up index into
 * the chosen alphabet.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Der Decoder fuer die ISO-8859-x Charsets.
 *
 */
public final class Iso8859Decoder
        extends ChainedReaderBase
{
    //=========================================================================
    public final String alphabet;

    //=========================================================================
    public Iso8859Decoder(final int codePage, final ByteSource3 in)
            throws UnsupportedEncodingException
    {
        super(in);
        // Only code pages 0, 1 and 2 are accepted; any other number fails before an alphabet is
        // read.
        if((codePage<0)||(codePage>=3)) throw new UnsupportedEncodingException("ISO_8859_"+codePage);
        alphabet = alphabets[codePage];
    }

    //=========================================================================

    @Override
    public final char readChar()
            throws prirono.util.DataException
    {
        final int b = this.nextByte();
        if(b<128) return (char)b;
        // Bytes 128 to 159 are reported as invalid but still returned as the char of the same
        // value, so decoding continues.
        if(b<160) { final char c = (char)b; reportInvalid(c, "Invalid ISO-8859-X byte: " + b); return c; }
        // The alphabet holds the characters for bytes from 160 up, so 0xA0 (160) reads index 0 and
        // 0xFF (255) reads index 95.
        return alphabet.charAt(b-160);
    }
}
