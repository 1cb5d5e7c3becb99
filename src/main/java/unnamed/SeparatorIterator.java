package unnamed;

public final class SeparatorIterator extends SplitIterator {
    public final SeparatorMatcherHolder holder;

    public SeparatorIterator(SeparatorMatcherHolder holder, StringSplitter fluentStringSplit, CharSequence input) {
        super(fluentStringSplit, input);
        this.holder = holder;
    }

    @Override
    public final int separatorStart(int start) {
        // The search uses the holder's matcher over toSplit and begins at the given start.
        return holder.separatorMatcher.indexIn(toSplit, start);
    }

    @Override
    public final int separatorEnd(int separatorPosition) {
        // The returned position is always one past the given separator position.
        return separatorPosition + 1;
    }
}
