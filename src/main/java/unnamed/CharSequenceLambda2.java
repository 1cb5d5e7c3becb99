/*
 * Kotlin one-argument lambda that maps a TextRange to the matching slice of a CharSequence
 * captured at construction.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class CharSequenceLambda2 extends Lambda implements UnaryFunction {
    public final CharSequence sequence;

    public CharSequenceLambda2(CharSequence charSequence) {
        super(1);
        this.sequence = charSequence;
    }

    @Override
    public final Object invoke(Object obj) {
        TextRange range = (TextRange) obj;
        // A null range fails here, reported under the parameter name "it", before any slicing.
        Intrinsics.checkNotNullParameter(range, "it");
        return CharSequenceUtils.slice(this.sequence, range);
    }
}
