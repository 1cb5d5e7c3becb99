package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Text decoding of the byte buffers: plain ASCII is copied byte for byte, anything else is read as
 * UTF-8.
 */
public final class BaseCodec {
    public static final int NO_FLAGS = 0;

    public static String decodeString(byte[] bytes, int off, int len) {
        for (int i = off; i < off + len; i++) {
            if (bytes[i] < 0) {
                return new String(bytes, off, len, StandardCharsets.UTF_8);
            }
        }
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) bytes[off + i];
        }
        return new String(chars);
    }
}
