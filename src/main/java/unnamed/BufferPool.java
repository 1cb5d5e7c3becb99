/*
 * Pool of fixed-size 65536-byte chunks with room for 100 references; trim, which is synchronized,
 * cuts the pooled count down to what the tracked byte total still needs.
 */
package unnamed;

import java.util.Arrays;

public final class BufferPool implements BufferAllocator {

    public final boolean allowRecycle;
    public int allocatedBytes;
    public final int allocationSize;
    public BufferChunk[] allocations;
    public int allocatedCount;
    public int retainedCount;

    public BufferPool() {
        this.allowRecycle = true;
        this.allocationSize = 65536;
        this.allocatedCount = 0;
        this.allocations = new BufferChunk[100];
    }

    // Drops pooled allocations beyond what the byte target still needs
    public final synchronized void trim() {
        int bytes = this.allocatedBytes;
        int size = this.allocationSize;
        int sdkInt = ArrayUtil.SDK_INT;
        // Ceiling of allocatedBytes over allocationSize, less retainedCount, floored at zero; e.g.
        // 200000 bytes in 65536-byte chunks gives 4, and with 1 retained leaves 3.
        int max = Math.max(0, (bytes + size - 1) / size - this.retainedCount);
        int count = this.allocatedCount;
        if (max < count) {
            Arrays.fill(this.allocations, max, count, null);
            this.allocatedCount = max;
        }
    }
}
