/*
 * Wraps a platform PointerIcon. Before API 24 it holds null, because PointerIcon calls are made
 * only on API 24 and later.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.PointerIcon;

public final class PointerIconCompat {
    public final PointerIcon icon;

    public PointerIconCompat(PointerIcon icon) {
        this.icon = icon;
    }

    public static PointerIconCompat fromContext(Context context) {
        PointerIconCompat compat;
        // On API 24 and later this is the system hand icon for the context. Below that the icon is
        // null, so callers must handle null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            compat = new PointerIconCompat(Api24Impl.getSystemIcon(context, PointerIcon.TYPE_HAND));
        } else {
            compat = new PointerIconCompat(null);
        }
        return compat;
    }

    /**
     * Static pass-throughs to the PointerIcon factory methods. They may only be called on API 24
     * or later.
     */
    public static final class Api24Impl {

        public static PointerIcon create(Bitmap bitmap, float hotSpotX, float hotSpotY) {
            return PointerIcon.create(bitmap, hotSpotX, hotSpotY);
        }

        public static PointerIcon getSystemIcon(Context context, int type) {
            return PointerIcon.getSystemIcon(context, type);
        }

        public static PointerIcon loadIcon(Resources resources, int resourceId) {
            return PointerIcon.load(resources, resourceId);
        }
    }
}
