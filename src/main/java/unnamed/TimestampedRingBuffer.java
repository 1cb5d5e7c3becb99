/*
 * Queues values in a circular buffer of parallel timestamp and value arrays, read from headIndex
 * for count entries and doubled when full. push appends at the tail, first clearing everything if
 * the new timestamp is not later than the newest, so timestamps stay strictly increasing. poll
 * removes the oldest entry, and pollBefore drops every entry at or before the given time and
 * returns the last of them. ensureCapacity, removeFirst and pollNearest are unsynchronized and are
 * reached here only from the synchronized methods.
 */
package unnamed;

import android.hardware.Camera;

import androidx.media3.common.util.Assertions;

import java.util.Arrays;

/**
 * Serves either as a camera description (kind 1) or as a queue of values
 * ordered by timestamp (kind 0); the fields are shared between both uses.
 */
public final class TimestampedRingBuffer {
    public int kind;
    public int count;
    public int headIndex;
    public Object timestamps;
    public Object values;

    public TimestampedRingBuffer(int cameraIndex, Camera camera, CameraFacing facing, int orientation) {
        this.kind = 1;
        this.headIndex = cameraIndex;
        this.timestamps = camera;
        this.values = facing;
        this.count = orientation;
    }

    public TimestampedRingBuffer() {
        this(10);
    }

    /**
     * Both arrays start with 10 slots and grow by doubling.
     */
    public TimestampedRingBuffer(int i) {
        this.kind = 0;
        this.timestamps = new long[10];
        this.values = new Object[10];
    }

    public final synchronized void push(long j, Object v) {
        int i = this.count;
        // The newest entry sits at (headIndex + count - 1) mod capacity, e.g. head 8, count 3,
        // capacity 10 gives slot 0; a timestamp equal to or older than it discards all queued
        // entries.
        if (i > 0 && j <= ((long[]) this.timestamps)[((this.headIndex + i) - 1) % ((Object[]) this.values).length]) {
            clear();
        }
        ensureCapacity();
        // Tail slot, computed after any growth, which resets headIndex to 0.
        i = (this.headIndex + this.count) % ((Object[]) this.values).length;
        ((long[]) this.timestamps)[i] = j;
        ((Object[]) this.values)[i] = v;
        this.count++;
    }

    public final synchronized Object poll() {
        return this.count == 0 ? null : removeFirst();
    }

    public final synchronized void clear() {
        this.headIndex = 0;
        this.count = 0;
        // Only values are nulled, to drop their references; old timestamps stay but are never read
        // past count.
        Arrays.fill((Object[]) this.values, null);
    }

    public final synchronized Object pollBefore(long j) {
        return pollNearest(j, true);
    }

    public final Object pollNearest(long j, boolean z) {
        Object v = null;
        long j2 = Long.MAX_VALUE;
        while (this.count > 0) {
            // Distance from the oldest timestamp to the target; negative means the oldest entry
            // lies after the target.
            long j3 = j - ((long[]) this.timestamps)[this.headIndex];
            if (j3 < 0) {
                // pollBefore passes z as true, so it stops at the first later entry: timestamps
                // 10, 20, 30 with target 25 remove 10 and 20, return the value from 20 and leave
                // 30.
                if (z || -j3 >= j2) {
                    break;
                }
                j2 = j3;
                v = removeFirst();
            } else {
                j2 = j3;
                v = removeFirst();
            }
        }
        return v;
    }

    public final void ensureCapacity() {
        int length = ((Object[]) this.values).length;
        if (this.count >= length) {
            // Unwraps into the new arrays: with capacity 10 and head 7, slots 7 to 9 go to 0 to 2
            // and slots 0 to 6 to 3 to 9, after which head is 0.
            int newLength = length * 2;
            long[] jArr2 = new long[newLength];
            Object[] objArr = new Object[newLength];
            int i2 = length - this.headIndex;
            System.arraycopy(this.timestamps, this.headIndex, jArr2, 0, i2);
            System.arraycopy(this.values, this.headIndex, objArr, 0, i2);
            if (this.headIndex > 0) {
                System.arraycopy(this.timestamps, 0, jArr2, i2, this.headIndex);
                System.arraycopy(this.values, 0, objArr, i2, this.headIndex);
            }
            this.timestamps = jArr2;
            this.values = objArr;
            this.headIndex = 0;
        }
    }

    public final Object removeFirst() {
        boolean z = this.count > 0;
        // Fails through Assertions.checkState when empty; poll checks count first so it returns
        // null instead.
        Assertions.checkState(z);
        Object[] vArr = (Object[]) this.values;
        Object v = vArr[this.headIndex];
        // Nulls the slot so the buffer no longer keeps the value reachable.
        vArr[this.headIndex] = null;
        this.headIndex = (this.headIndex + 1) % vArr.length;
        this.count--;
        return v;
    }

    public final synchronized int size() {
        return this.count;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                // For the camera use, headIndex holds the camera index, values the facing and
                // count the orientation.
                return CommonUtils.newBuilder("Camera #").append(this.headIndex).append(" : ").append((CameraFacing) this.values).append(',').append(this.count).toString();
            default:
                return super.toString();
        }
    }
}
