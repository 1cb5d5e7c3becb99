/*
 * Keeps values keyed by non-decreasing int timestamps and returns the value in effect at a given
 * time. append replaces the value at an equal key and hands the old value to the consumer. getAt
 * moves a cursor from its previous position to the last key not above the timestamp.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseTimedQueue<V> {

    public final SparseArray<V> values;
    public final Consumer<V> consumer;
    public int currentIndex;

    public SparseTimedQueue() {
        DispatchHandler kind3 = DispatchHandler.KIND_3;
        this.values = new SparseArray<>();
        this.consumer = kind3;
        this.currentIndex = -1;
    }

    public final void append(int timestamp, V value) {
        if (this.currentIndex == -1) {
            Assertions2.checkState(this.values.size() == 0);
            this.currentIndex = 0;
        }

        if (this.values.size() > 0) {
            int lastKey = this.values.keyAt(this.values.size() - 1);
            // SparseArray.append with the existing last key replaces that key's value, so the
            // displaced value goes to the consumer first.
            Assertions2.checkArgument(timestamp >= lastKey);
            if (lastKey == timestamp) {
                this.consumer.accept(this.values.valueAt(this.values.size() - 1));
            }
        }

        this.values.append(timestamp, value);
    }

    public final V getAt(int timestamp) {
        if (this.currentIndex == -1) {
            this.currentIndex = 0;
        }

        // With keys 0, 100 and 200 and the cursor at 0, getAt(150) stops at 100; a later getAt(50)
        // steps back to 0, and a time below the first key returns the first value.
        while (this.currentIndex > 0 && timestamp < this.values.keyAt(this.currentIndex)) {
            --this.currentIndex;
        }

        while (this.currentIndex < this.values.size() - 1 && timestamp >= this.values.keyAt(this.currentIndex + 1)) {
            ++this.currentIndex;
        }

        return this.values.valueAt(this.currentIndex);
    }

    public final V last() {
        return this.values.valueAt(this.values.size() - 1);
    }
}
