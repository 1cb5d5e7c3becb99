/*
 * Builds a PopupWindow whose overlap-anchor flag and background come from styled attributes read
 * once in the constructor. The drop-down and update overrides only pass through to PopupWindow.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public final class CustomPopupWindow extends PopupWindow {
    public CustomPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs, Assertions.POPUP_WINDOW_ATTRS, defStyleAttr, defStyleRes);
        // Index 2 holds the overlap flag. When that attribute is absent the call is skipped and
        // the window keeps its default.
        if (a.hasValue(2)) {
            PopupWindowCompat.setOverlapAnchor(this, a.getBoolean(2, false));
        }

        Drawable bg;

        if (!a.hasValue(0)) {
            bg = a.getDrawable(0);
        } else {
            // When a value is present, a non-zero resource id is resolved through DrawableHelper.
            // A value with no resource id, such as an inline color, falls back to getDrawable.
            int bgResource = a.getResourceId(0, 0);
            if (bgResource != 0)
                bg = DrawableHelper.getDrawable(context, bgResource);
            else
                bg = a.getDrawable(0);
        }
        setBackgroundDrawable(bg);

        // The TypedArray must be recycled once read and not used afterwards.
        a.recycle();
    }

    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public final void update(View anchor, int xoff, int yoff, int width, int height) {
        super.update(anchor, xoff, yoff, width, height);
    }
}
