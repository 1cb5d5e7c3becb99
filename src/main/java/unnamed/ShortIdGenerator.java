package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Utility class to generate short unique id strings.
 */
public final class ShortIdGenerator {

    /**
     * The values are 0x70 and 0x0F: the top nibble of byte 0 becomes 0111, and the low nibble
     * keeps the UUID's bits.
     */
    public static final byte VERSION_FLAG = Byte.parseByte("01110000", 2);
    public static final byte VERSION_MASK = Byte.parseByte("00001111", 2);

    /**
     * Generate a short unique id string, encoded as URL-safe Base64.
     */
    public final String generateId() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer bb = ByteBuffer.wrap(new byte[17]);

        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());

        byte[] byteArr = bb.array();

        byteArr[16] = byteArr[0]; // move MSB to a 'free' space, so its value can be used for version flag
        byteArr[0] = (byte) ((byteArr[0] & VERSION_MASK) | VERSION_FLAG); // apply new version flag
        byte[] encoded = Base64.encode(byteArr, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // 17 bytes encode to 23 unpadded characters. Keeping 22 (132 bits) drops only the low 4
        // bits of byte 16, which copy byte 0's low nibble, so all 128 UUID bits survive. The first
        // character is always c, d, e or f.
        return new String(encoded, Charset.defaultCharset()).substring(0, 22);
    }
}
