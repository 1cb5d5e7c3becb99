/*
 * Linked-list segment whose single int packs two counters: the low 16 bits count cleaned slots,
 * and each pointer adds 65536 to the high part. The segment counts as removed when the whole int
 * equals the slot count, meaning no pointers remain and every slot is cleaned, unless it is the
 * tail.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class CleanableSegment<S extends CleanableSegment<S>> extends ListNode<S> implements SegmentMarker {
    public static final AtomicIntegerFieldUpdater CLEANED_AND_POINTERS_UPDATER;
    public final long index;
    private volatile int cleanedAndPointers;


    static {
        AtomicIntegerFieldUpdater updater = AtomicIntegerFieldUpdater.newUpdater(CleanableSegment.class, "cleanedAndPointers");
        CLEANED_AND_POINTERS_UPDATER = updater;
    }


    public CleanableSegment(long index, S prev, int cleanedAndPointers) {
        super(prev);
        this.index = index;
        // Shifted into the pointer half, so a starting count of 1 stores 65536.
        this.cleanedAndPointers = cleanedAndPointers << 16;
    }

    public abstract int getNumberOfSlots();

    public abstract void onSlotCleaned(int slot, SegmentContext context);

    public final void incrementAndCheckCleaned() {
        if (CLEANED_AND_POINTERS_UPDATER.incrementAndGet(this) == this.getNumberOfSlots()) {
            this.remove();
        }
    }


    public final boolean tryIncrementPointers() {
        AtomicIntegerFieldUpdater fieldUpdater = CLEANED_AND_POINTERS_UPDATER;
        int curState;
        do {
            curState = fieldUpdater.get(this);
            // A segment already counted as removed gets no new pointer; the compare-and-set loop
            // retries whenever another thread changed the state between the get and the set.
            if (curState == this.getNumberOfSlots() && !this.isTail()) {
                return false;
            }
        } while (!fieldUpdater.compareAndSet(this, curState, curState + 65536));

        return true;
    }

    @Override
    public final boolean isRemoved() {
        return CLEANED_AND_POINTERS_UPDATER.get(this) == this.getNumberOfSlots() && !this.isTail();
    }

    public final boolean decrementPointersAndCheck() {
        int cleanedAndPointers = CLEANED_AND_POINTERS_UPDATER.addAndGet(this, -65536);

        return cleanedAndPointers == this.getNumberOfSlots() && !this.isTail();
    }

}
