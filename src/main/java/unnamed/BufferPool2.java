/*
 * Pool that starts with one 64 KiB buffer and a matching in-use flag; release clears the flag of a
 * returned buffer while holding the pool's lock.
 */
package unnamed;

public final class BufferPool2 {
    public final ObjectLock lock;
    public byte[][] buffers;
    public boolean[] inUse;

    public BufferPool2() {
        this.lock = new ObjectLock(this);
        this.buffers = new byte[1][];
        this.inUse = new boolean[1];
        this.buffers[0] = new byte[65536];
    }

    public final void release(byte[] buffer) {

        synchronized (lock) {
            // Buffers are matched by identity, so an equal copy of a pooled array is not found and
            // falls through to the assertion.
            if (buffers[0] == buffer) {
                inUse[0] = false;
                return;
            }
            for (int i = 1; i < buffers.length; ++i) {
                if (buffers[i] == buffer) {
                    inUse[i] = false;
                    return;
                }
            }
            // The buffer does not belong to this pool.
            Logger6.logAssertion("prirono.socket2.BufferPool.java(BufferPool.java:80)");
            throw null;
        }
    }
}
