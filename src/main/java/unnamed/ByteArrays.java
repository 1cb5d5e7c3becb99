package unnamed;

/**
 * The shared empty byte array, and copies that keep callers from changing an array they were
 * handed.
 */
public final class ByteArrays {

    public static final byte[] EMPTY = new byte[0];

    public static byte[] copy(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }
}
