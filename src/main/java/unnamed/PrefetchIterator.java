/*
 * Base iterator that computes each element ahead of time: hasNext calls the subclass's computeNext
 * once and caches the result until next hands it out. A subclass marks the end by calling
 * endOfData inside computeNext, and that call's return value is then dropped. The state is set to
 * FAILED before computeNext runs, so if it throws, every later hasNext throws
 * IllegalStateException.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class PrefetchIterator<T> extends ReadOnlyIterator<T> {
    private State state = State.NOT_READY;
    private T next;

    public abstract T computeNext();

    public final void endOfData() {
        state = State.DONE;
    }

    @Override
    public final boolean hasNext() {
        // FAILED means an earlier computeNext() did not complete
        if (state == State.FAILED)
            throw new IllegalStateException();
        boolean hasNext = false;
        switch (state) {
            case DONE :
                return hasNext;
            case READY :
                return true;
            default :
                state = State.FAILED;
                next = computeNext();

                boolean flag = state != State.DONE;

                if (flag) {
                    state = State.READY;
                    hasNext = true;
                }
                return hasNext;
        }
    }

    @Override
    public final T next() {
        if (!hasNext())
            throw new NoSuchElementException();
        else {
            // NOT_READY makes the next hasNext compute a fresh element, and clearing next drops
            // the iterator's reference to the returned one.
            state = State.NOT_READY;
            T result = next;
            next = null;
            return result;
        }
    }

    public enum State {
        READY,
        NOT_READY,
        DONE,
        FAILED
    }
}
