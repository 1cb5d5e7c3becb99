/*
 * Wraps a non-null byte array as a Resource whose size is the array length.
 */
package unnamed;

import java.util.Objects;

/**
 * Resource which wraps a byte array.
 */
public final class BytesResource implements Resource<byte[]> {
    public final byte[] bytes;

    public BytesResource(byte[] bytes) {
        // A null array fails here with the given message, so get and getSize never see null.
        this.bytes = Objects.requireNonNull(bytes, "Argument must not be null");
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        // Returns the stored array itself, so a caller that writes to it changes this resource
        // too.
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
