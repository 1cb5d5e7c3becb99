/*
 * Holds one untyped storage object and an int size, and acts as a different small container
 * depending on the constructor that filled storage. The no-arg form is a growable long list, an
 * int max with any mode but 2 gives a fixed-capacity object stack, and mode 2 gives a counter
 * guarded by an ObjectLock monitor. Each method casts storage to the type it expects, so only
 * methods matching the constructing form avoid a ClassCastException.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayPool {
    public Object storage;
    public int size;

    public ArrayPool() {
        this.storage = new long[32];
    }

    /**
     * Changes the count under the ObjectLock's monitor, which notifyAll requires, and wakes
     * waiters only on the 0 to 1 step: size 0 becomes 1 and notifies, while 1 becomes 2 does not.
     */
    public void incrementAndNotify() {
        synchronized ((PathProvider) this.storage) {
            this.size++;
            if (this.size == 1) {
                ((PathProvider) this.storage).notifyAll();
            }
        }
    }

    public Object pop() {
        if (this.size > 0) {
            int i = this.size - 1;
            // Takes the top element at size - 1; its slot is then nulled so the array does not
            // keep the popped object reachable. An empty stack returns null.
            Object u = ((Object[]) this.storage)[i];
            ((Object[]) this.storage)[i] = null;
            this.size--;
            return u;
        }
        return null;
    }

    public void pushLong(long value) {
        // Doubles capacity when full, e.g. 32 filled slots grow to 64 before the new value is
        // stored at index 32.
        if (this.size == ((long[]) this.storage).length) {
            this.storage = Arrays.copyOf((long[]) this.storage, this.size * 2);
        }
        ((long[]) this.storage)[this.size++] = value;
    }

    public void decrementCount() {
        synchronized ((PathProvider) this.storage) {
            this.size--;
        }
    }

    public long getLong(int index) {
        // Bounds are checked against size, not the array length, so spare capacity beyond the
        // stored values is never readable.
        if (index >= 0 && index < this.size) {
            return ((long[]) this.storage)[index];
        }
        throw new IndexOutOfBoundsException(CommonUtils.buildThreeParts("Invalid index ", index, ", size is ").append(this.size).toString());
    }

    public ArrayPool(final com.android.billingclient.api.BillingResult source, final int size) {
        this.storage = source;
        this.size = size;
    }

    public ArrayPool(final int size, final String storage) {
        this.size = size;
        this.storage = storage;
    }

    public boolean offer(Object obj) {
        int i = this.size;
        Object[] objArr = (Object[]) this.storage;
        // Never grows: once all max slots are taken, offer returns false and the object is not
        // stored.
        if (i >= objArr.length) {
            return false;
        }
        objArr[i] = obj;
        this.size = i + 1;
        return true;
    }

    // Mode 2 makes a lock counter; any other mode makes an object pool of the given capacity.
    public ArrayPool(int max, int mode) {
        if (mode != 2) {
            // A pool needs at least one slot.
            if (max <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            this.storage = new Object[max];
            return;
        }
        // The lock wraps this instance, and size starts at max, which is the counter's initial
        // value.
        this.storage = new ObjectLock(this);
        this.size = max;
    }
}
