/*
 * Returns a copy of a typeface with the configuration's font weight adjustment applied, or null
 * when no change applies.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

public final class FontWeightUtil {

    /**
     * Returns null below API 31, when the adjustment is undefined (Integer.MAX_VALUE) or zero, or
     * when typeface is null; otherwise the summed weight, e.g. 400 + 300 = 700, is bounded to
     * 1..1000 and italic is kept.
     */
    public static Typeface applyFontWeightAdjustment(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 31) {
            int fontWeightAdjustment = configuration.fontWeightAdjustment;
            if (fontWeightAdjustment != Integer.MAX_VALUE && fontWeightAdjustment != 0 && typeface != null) {
                return Typeface.create(typeface, Assertions.clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000), typeface.isItalic());
            }
        }
        return null;
    }
}
