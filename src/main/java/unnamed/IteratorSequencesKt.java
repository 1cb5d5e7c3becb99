/*
 * Wraps an iterator as a sequence whose iterator() returns that same iterator, then wraps the
 * result in OnceIterable.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public class IteratorSequencesKt extends KotlinIntrinsics {
    public static final <T> TypedIterable<T> asSequence(Iterator<? extends T> iterator) {
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        TypedIterable<T> sequence = new TypedIterable<T>() {
            @Override
            public final Iterator<T> iterator() {
                return (Iterator<T>) iterator;
            }
        };
        // Every call to iterator() hands back the same iterator.
        if (!(sequence instanceof OnceIterable)) {
            sequence = new OnceIterable<>(sequence);
        }
        return sequence;
    }
}
