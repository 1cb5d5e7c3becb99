package unnamed;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Theme attribute lookups that must succeed.
 */
public final class ThemeBooleanUtils {

    private ThemeBooleanUtils() {}

    /**
     * The attribute's value in the context's theme. A theme without it throws, naming the
     * component that needs it.
     */
    public static TypedValue resolveRequiredAttribute(Context context, int attr, String component) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(component + " needs the theme attribute "
                    + context.getResources().getResourceName(attr) + " to be set in the app theme.");
        }
        return value;
    }
}
