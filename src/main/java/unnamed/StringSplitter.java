/*
 * Splits a character sequence into an unmodifiable list of strings. The constructor fixes a
 * strategy, the default trimmer and no piece limit. split walks a SeparatorIterator built from the
 * strategy and this splitter, collecting every piece. SplitIterator carries the state shared by
 * such iterators: the current offset, trimmer, limit and the sequence being split.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class StringSplitter {
    public final SplitStrategy strategy;
    public final Trimmer trimmer;
    public final int limit;

    /**
     * The strategy must be a SeparatorMatcherHolder for split to work, since split casts it.
     */
    public StringSplitter(SplitStrategy separatorMatcher) {
        Trimmer trimmer = Trimmer.Default.INSTANCE;
        this.strategy = separatorMatcher;
        this.trimmer = trimmer;
        this.limit = Integer.MAX_VALUE;
    }

    public final List<String> split(CharSequence sequence) {
        // A null sequence throws NullPointerException before any work is done.
        Objects.requireNonNull(sequence);
        SeparatorMatcherHolder matcher = (SeparatorMatcherHolder) this.strategy;
        Objects.requireNonNull(matcher);
        AbstractIterator<String> splitIterator = new SeparatorIterator(matcher, this, sequence);

        ArrayList result = new ArrayList();
        while (splitIterator.hasNext()) {
            result.add((String) splitIterator.next());
        }
        // The list is wrapped read-only; callers that need to change it must copy it.
        return Collections.unmodifiableList(result);
    }

    public static abstract class SplitIterator extends AbstractIterator<String> {
        public int offset;
        public final Trimmer trimmer;
        public final boolean omitEmptyStrings;
        public int limit;
        public final CharSequence toSplit;

        /**
         * Subclasses supply where a separator begins and ends; the iterator's position is kept in
         * offset, which starts at 0.
         */
        public abstract int separatorStart(int i);

        public abstract int separatorEnd(int i);


        public SplitIterator(StringSplitter stringSplitter, CharSequence charSequence) {
            this.offset = 0;
            this.trimmer = stringSplitter.trimmer;
            // Empty pieces are always kept by this base constructor.
            this.omitEmptyStrings = false;
            this.limit = stringSplitter.limit;
            this.toSplit = charSequence;
        }
    }

    public interface SplitStrategy {
    }
}
