/*
 * Recycles byte arrays while keeping at most 4096 pooled bytes, storing each array in two lists:
 * one in release order for eviction and one sorted by length for lookup. getBuffer takes out the
 * smallest fitting array or allocates one; releaseBuffer adds an array and evicts the oldest ones
 * until the total fits.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class ByteArrayPool {
    public final int sizeLimit;
    public final ArrayList mBuffersByLastUse = new ArrayList();
    public final ArrayList mBuffersBySize = new ArrayList(64);
    public int mCurrentSize = 0;
    public static final Comparator<byte[]> BUF_COMPARATOR =
            new Comparator<byte[]>() {

                @Override
                public final int compare(byte[] lhs, byte[] rhs) {
                    return lhs.length - rhs.length;
                }
            };

    public ByteArrayPool() {
        this.sizeLimit = 4096;
    }

    public final synchronized byte[] getBuffer(int len) {
        for (int i = 0; i < mBuffersBySize.size(); i++) {
            byte[] buf = (byte[]) mBuffersBySize.get(i);
            // The list is sorted by ascending length, so the first match is the smallest fit; with
            // pooled lengths 16, 64 and 256, a request for 50 returns the 64-byte array.
            if (buf.length >= len) {
                mCurrentSize -= buf.length;
                mBuffersBySize.remove(i);
                mBuffersByLastUse.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    public final synchronized void releaseBuffer(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        mBuffersByLastUse.add(buf);
        int pos = Collections.binarySearch(mBuffersBySize, buf, BUF_COMPARATOR);
        if (pos < 0) {
            // A negative result encodes the insertion point as -(point)-1, so -3 becomes index 2
            // and the order stays sorted.
            pos = -pos - 1;
        }
        mBuffersBySize.add(pos, buf);
        mCurrentSize += buf.length;
        trimToSize();
    }

    public final synchronized void trimToSize() {
        while (mCurrentSize > sizeLimit) {
            byte[] buf = (byte[]) mBuffersByLastUse.remove(0);
            mBuffersBySize.remove(buf);
            mCurrentSize -= buf.length;
        }
    }
}
