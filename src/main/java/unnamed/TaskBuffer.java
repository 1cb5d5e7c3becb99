package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Bounded ring buffer of tasks that also counts the blocking tasks it holds.
 */
public final class TaskBuffer {
    private static final int BUFFER_CAPACITY = 128;
    /**
     * Indexes grow without bound and are reduced with & MASK, so index 130 maps to slot 2; int
     * wraparound keeps this correct because 2^32 is a multiple of 128.
     */
    private static final int MASK = BUFFER_CAPACITY - 1; // Power of 2 minus one

    // The updaters look up the volatile fields below by name.
    public static final AtomicReferenceFieldUpdater LAST_TASK_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(TaskBuffer.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater PRODUCER_INDEX_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(TaskBuffer.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater CONSUMER_INDEX_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(TaskBuffer.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater BLOCKING_COUNT_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(TaskBuffer.class, "blockingTasksInBuffer");

    /**
     * Number of tasks in the buffer whose task mode is blocking.
     */
    private volatile int blockingTasksInBuffer;

    private volatile int consumerIndex;

    private volatile Object lastScheduledTask;

    private volatile int producerIndex;

    public final AtomicReferenceArray<SchedulerTask> buffer = new AtomicReferenceArray<>(BUFFER_CAPACITY);

    /**
     * Adds the task if there is enough space, or returns it if the buffer is full.
     *
     * @return null if the task was added, the task itself if the buffer is full.
     */
    public final SchedulerTask add(SchedulerTask task) {
        // The buffer is full at 127 tasks, so one slot is always left empty.
        if (size() == BUFFER_CAPACITY - 1) return task;
        // The blocking count rises before the task is stored, so it can briefly exceed the
        // blocking tasks held.
        if (task.taskContext.getTaskMode() == 1) BLOCKING_COUNT_UPDATER.incrementAndGet(this);
        int nextIndex = PRODUCER_INDEX_UPDATER.get(this) & MASK;
        // Wait until the slot has been emptied by a consumer.
        while (buffer.get(nextIndex) != null) {
            Thread.yield();
        }
        // The slot is filled before the producer index moves, so a consumer that sees the new
        // index also sees the task.
        buffer.lazySet(nextIndex, task);
        PRODUCER_INDEX_UPDATER.incrementAndGet(this);
        return null;
    }

    /**
     * Retrieves and removes the task at the consumer index, or returns null if the buffer is empty.
     */
    public final SchedulerTask poll() {
        while (true) {
            int tailLoad = CONSUMER_INDEX_UPDATER.get(this);
            if (tailLoad - PRODUCER_INDEX_UPDATER.get(this) == 0) return null;
            int index = tailLoad & MASK;
            // The CAS claims the index; a slot already emptied by pollWhenMatch is skipped by
            // moving on.
            if (CONSUMER_INDEX_UPDATER.compareAndSet(this, tailLoad, tailLoad + 1)) {
                // An empty slot is skipped and the next one is tried.
                SchedulerTask ret = buffer.getAndSet(index, null);
                if (ret == null) continue;
                if (ret.taskContext.getTaskMode() == 1) BLOCKING_COUNT_UPDATER.decrementAndGet(this);
                return ret;
            }
        }
    }

    /**
     * Takes the task at one index without moving the consumer index, leaving a null slot that poll
     * later skips.
     */
    public final SchedulerTask pollWhenMatch(int expectedIndex, boolean blocking) {
        int realIndex = expectedIndex & MASK;
        SchedulerTask task = buffer.get(realIndex);
        // Take the task only if its blocking mode matches and nobody else took it first.
        if (task != null && (task.taskContext.getTaskMode() == 1) == blocking
                && buffer.compareAndSet(realIndex, task, null)) {
            if (blocking) BLOCKING_COUNT_UPDATER.decrementAndGet(this);
            return task;
        }
        return null;
    }

    public final int size() {
        // Counts claimed indexes, including slots already emptied by pollWhenMatch.
        return PRODUCER_INDEX_UPDATER.get(this) - CONSUMER_INDEX_UPDATER.get(this);
    }
}
