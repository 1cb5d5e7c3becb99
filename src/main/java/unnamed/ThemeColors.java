/*
 * Resolves theme colours and colour state lists from attribute ids, including a disabled variant
 * of a colour. A per-thread TypedValue and a single-slot static attribute array are reused across
 * calls, and each resolve call rewrites that array. State sets for disabled, focused, pressed and
 * checked are provided for state lookups.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public final class ThemeColors {
    public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();
    /**
     * A negative entry means "not enabled" in an Android state set.
     */
    public static final int[] STATE_DISABLED = { -android.R.attr.state_enabled };
    public static final int[] STATE_FOCUSED = { android.R.attr.state_focused };
    public static final int[] STATE_PRESSED = { android.R.attr.state_pressed };
    public static final int[] STATE_CHECKED = { android.R.attr.state_checked };
    public static final int[] STATE_EMPTY = { };
    /**
     * Shared one-element attribute array that resolveColor and resolveColorStateList fill just
     * before obtainStyledAttributes reads it.
     */
    public static final int[] STATE_SCRATCH = new int[1];

    public static void checkAttributes(View view, Context context) {
        TypedArray arr = context.obtainStyledAttributes(Assertions.APP_COMPAT_THEME);
        try {
            // Checks whether the theme defines the attribute at one fixed index of
            // Assertions.APP_COMPAT_THEME. The finally block recycles the array either way.
            if (!arr.hasValue(117))
                view.getClass().toString();
        } finally {
            arr.recycle();
        }
    }

    public static int resolveDisabledColor(Context context, int baseColor) {
        ColorStateList csl = resolveColorStateList(context, baseColor);
        // A stateful colour state list already carries a disabled colour, read with STATE_DISABLED
        // and falling back to its default. Any other case scales the colour's alpha instead.
        if (csl == null || !csl.isStateful()) {
                TypedValue out = TYPED_VALUE_CACHE.get();
                if (out == null) {
                        out = new TypedValue();
                        TYPED_VALUE_CACHE.set(out);
                }
                context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, out, true);
                float disabledAlpha = out.getFloat();
                int base = resolveColor(context, baseColor);
                // Scales alpha by the theme's disabledAlpha; for example, alpha 255 with 0.5 gives
                // round(127.5) = 128.
                int disabledArgb = Math.round(Color.alpha(base) * disabledAlpha);
                return ColorUtils2.withAlpha(base, disabledArgb);
        }
        return csl.getColorForState(STATE_DISABLED, csl.getDefaultColor());
    }

    public static int resolveColor(Context context, int attr) {
            STATE_SCRATCH[0] = attr;
            TypedArray arr = context.obtainStyledAttributes(null, STATE_SCRATCH);
            try {
                    // Gives 0 when the attribute holds no colour.
                    return arr.getColor(0, 0);
            } finally {
                    arr.recycle();
            }
    }

    public static ColorStateList resolveColorStateList(Context context, int attr) {
        STATE_SCRATCH[0] = attr;
        TypedArray array = context.obtainStyledAttributes(null, STATE_SCRATCH);
        try {
            if (array.hasValue(0)) {
                int colorResId = array.getResourceId(0, 0);
                // A referenced resource id is resolved through ResourceHelper first. If there is
                // no id, or that lookup returns null, the TypedArray's own colour state list is
                // used.
                if (colorResId != 0) {
                    ColorStateList csl = ResourceHelper.getColorStateList(context, colorResId);
                    if (csl != null) {
                        return csl;
                    }
                }
            }

            return array.getColorStateList(0);
        } finally {
            array.recycle();
        }
    }
}
