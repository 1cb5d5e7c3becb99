/*
 * Stores a source, a text and a start index, so that invoke() later passes the text and index to
 * the source's a method and returns that result unchanged.
 */
package unnamed;

public final class CharSequenceLambda extends a41 implements qn0 {
    public final j42 source;
    public final CharSequence text;
    public final int startIndex;

    public CharSequenceLambda(j42 source, CharSequence text, int startIndex) {
        super(0);
        this.source = source;
        this.text = text;
        this.startIndex = startIndex;
    }

    @Override
    public final Object invoke() {
        return this.source.a(this.text, this.startIndex);
    }
}
