/*
 * Wraps a SeparatorMatcher as a StringSplitter.SplitStrategy, holding it in one final field.
 */
package unnamed;

public final class SeparatorMatcherHolder implements StringSplitter.SplitStrategy {
    public final SeparatorMatcher separatorMatcher;

    public SeparatorMatcherHolder(final SeparatorMatcher separatorMatcher) {
        this.separatorMatcher = separatorMatcher;
    }
}
