/*
 * Abstract cursor over the inclusive range [start, end]. The cursor starts one below start, so the
 * first next() call lands on start.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class LongRange implements Track {
    public final long start;
    public final long end;
    public long current;

    public LongRange(long start, long end) {
        this.start = start;
        this.end = end;
        // Until next() is first called, current lies below start, so checkCurrent throws.
        this.current = start - 1;
    }

    // Throws when the cursor is outside [start, end]
    public final void checkCurrent() {
        long current = this.current;
        if (current < this.start || current > this.end) {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final boolean next() {
        this.current++;
        // Returns false once current passes end; further calls keep incrementing.
        return !(this.current > this.end);
    }
}
