/*
 * Holds shared string constants and a whitespace pattern, plus three integer stroke measurements
 * fixed at construction.
 */
package unnamed;

import java.util.regex.Pattern;

public final class ContentStyles {
    /**
     * Matches a run of one or more whitespace characters, so splitting "a \t b" on it yields "a"
     * and "b".
     */
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");
    public static final com.google.common.collect.h<String> AUTO_NONE_VALUES = com.google.common.collect.h.i(2, "auto", "none");
    public static final com.google.common.collect.h<String> MARKER_SHAPES = com.google.common.collect.h.m("dot", "sesame", "circle");
    public static final com.google.common.collect.h<String> FILL_TYPES = com.google.common.collect.h.i(2, "filled", "open");
    public static final com.google.common.collect.h<String> LABEL_POSITIONS = com.google.common.collect.h.m("after", "before", "outside");
    /**
     * The constructor stores all three values as given, with no range check, so zero or negative
     * lengths are kept.
     */
    public final int strokeWidth;
    public final int dashLength;
    public final int gapLength;

    public ContentStyles(int strokeWidth, int dashLength, int gapLength) {
        this.strokeWidth = strokeWidth;
        this.dashLength = dashLength;
        this.gapLength = gapLength;
    }
}
