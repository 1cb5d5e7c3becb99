/*
 * Holds public mutable fields with no behaviour of its own; the int array starts null and both
 * position counters start at zero.
 */
package unnamed;

import java.util.ArrayList;

public final class ByteBufferState {
    public BufferHandler handler;
    public int sizeLimit;
    public int depth;
    public boolean closed;
    public int count;
    public int offset;
    public int limit;
    public int[] buffer = null;
    public int readPos = 0;
    public int writePos = 0;
    public final ArrayList pending = new ArrayList<>();
}
