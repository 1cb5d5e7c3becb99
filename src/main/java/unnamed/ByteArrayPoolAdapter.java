/*
 * Tells a generic array pool how to handle byte arrays: allocate by length, measure by array
 * length, count one byte per element, and log under "ByteArrayPool".
 */
package unnamed;

public final class ByteArrayPoolAdapter implements PoolArrayAdapter<byte[]> {
    @Override
    public final byte[] newArray(int i) {
        return new byte[i];
    }

    @Override
    public final int sizeOf(byte[] array) {
        return array.length;
    }

    @Override
    public final int getElementSize() {
        return 1;
    }

    @Override
    public final String getTag() {
        return "ByteArrayPool";
    }
}
