/*
 * Holds a zero constant and a helper that asks a Paint whether it can render a given string.
 */
package unnamed;

import android.graphics.Paint;

public final class FontGlyphUtils {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new ThreadLocal<>();
    }

    public static final class PaintGlyphChecker {

        public static boolean hasGlyph(Paint paint, String str) {
            return paint.hasGlyph(str);
        }
    }
}
