package unnamed;

/**
 * A runnable scheduled on a SyncTsComponent, kept in the component's delayed-task heap by its run
 * time. Freed locators are pooled, so time and runnable can be set again.
 */
public final class TimedLocator implements HeapLocator, ValueEntry {
    public Long time;
    public Runnable runnable;
    public int index;
    public LocatorHeap heap;

    public TimedLocator(Long time, Runnable runnable) {
        this.time = time;
        this.runnable = runnable;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean belongsTo(LocatorHeap heap) {
        return this.heap == heap;
    }

    @Override
    public void setHeap(LocatorHeap heap) {
        this.heap = heap;
    }

    /**
     * The run time, which orders the heap.
     */
    @Override
    public Object getValue() {
        return time;
    }

    public Runnable getItem() {
        return runnable;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return runnable + " at " + time;
    }
}
