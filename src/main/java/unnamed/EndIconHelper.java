/*
 * Static helpers for the end icon of a TextInputLayout. The tint methods mutate the icon drawable
 * so the change stays on this icon. A stateful color list is resolved to one color using the
 * layout's drawable state followed by the button's own. The listener setters store the listener
 * and then recompute focus, click, press and accessibility flags from which listeners are present.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

public final class EndIconHelper {
    /**
     * Applies the tint list and mode to a mutated drawable; a stateful list is first resolved
     * against the combined state.
     */
    public static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable mutate;
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            mutate = drawable.mutate();
            // A stateful list is reduced to one color for the current combined state, falling back
            // to its default color.
            if (colorStateList != null && colorStateList.isStateful()) {
                RippleHelper.Api21.setTintList(mutate, ColorStateList.valueOf(colorStateList.getColorForState(getDrawableStateWithParent(textInputLayout, checkableImageButton), colorStateList.getDefaultColor())));
            } else {
                RippleHelper.Api21.setTintList(mutate, colorStateList);
            }
            if (mode != null) {
                RippleHelper.Api21.setTintMode(mutate, mode);
            }
        } else {
            mutate = null;
        }
        // Resets the image only when mutate returned a new instance; with no drawable both sides
        // are null and nothing changes.
        if (checkableImageButton.getDrawable() != mutate) {
            checkableImageButton.setImageDrawable(mutate);
        }
    }

    /**
     * Maps a scale-type index to ImageView.ScaleType; 4 and any value above 6 fall back to CENTER,
     * so 5 gives CENTER_CROP and 4 gives CENTER.
     */
    public static ImageView.ScaleType toScaleType(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 5) {
                            if (i != 6) {
                                return ImageView.ScaleType.CENTER;
                            }
                            return ImageView.ScaleType.CENTER_INSIDE;
                        }
                        return ImageView.ScaleType.CENTER_CROP;
                    }
                    return ImageView.ScaleType.FIT_END;
                }
                return ImageView.ScaleType.FIT_CENTER;
            }
            return ImageView.ScaleType.FIT_START;
        }
        return ImageView.ScaleType.FIT_XY;
    }

    /**
     * Layout states come first, then the button's; 3 and 2 entries give a 5-entry array.
     */
    public static int[] getDrawableStateWithParent(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton) {
        int[] drawableState = textInputLayout.getDrawableState();
        int[] drawableState2 = checkableImageButton.getDrawableState();
        int length = drawableState.length;
        int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
        System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
        return copyOf;
    }

    /**
     * Re-resolves the color for the current state; does nothing unless there is a drawable and a
     * stateful list.
     */
    public static void applyIconTintState(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (checkableImageButton.getDrawable() == null || colorStateList == null || !colorStateList.isStateful()) {
            return;
        }
        int colorForState = colorStateList.getColorForState(getDrawableStateWithParent(textInputLayout, checkableImageButton), colorStateList.getDefaultColor());
        Drawable mutate = drawable.mutate();
        RippleHelper.Api21.setTintList(mutate, ColorStateList.valueOf(colorForState));
        checkableImageButton.setImageDrawable(mutate);
    }

    public static void setupIconInteraction(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        boolean hasClickListener = ViewSupport.Clicks.hasOnClickListeners(checkableImageButton);
        boolean hasLongClickListener = onLongClickListener != null;
        // Focusable with either listener; clickable and pressable only with a click listener.
        boolean interactive = hasClickListener || hasLongClickListener;
        checkableImageButton.setFocusable(interactive);
        checkableImageButton.setClickable(hasClickListener);
        checkableImageButton.setPressable(hasClickListener);
        checkableImageButton.setLongClickable(hasLongClickListener);
        // 1 and 2 are the View constants for accessibility important yes and no.
        ViewSupport.Accessibility.setImportantForAccessibility(checkableImageButton, interactive ? 1 : 2);
    }

    public static void setIconMinSize(CheckableImageButton checkableImageButton, int i) {
        checkableImageButton.setMinimumWidth(i);
        checkableImageButton.setMinimumHeight(i);
    }

    /**
     * The click listener is set first because setupIconInteraction reads whether one is present.
     */
    public static void setIconClickListeners(CheckableImageButton checkableImageButton, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        checkableImageButton.setOnClickListener(onClickListener);
        setupIconInteraction(checkableImageButton, onLongClickListener);
    }

    /**
     * The existing click listener, if any, still counts toward the flags.
     */
    public static void setIconLongClickListener(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        checkableImageButton.setOnLongClickListener(onLongClickListener);
        setupIconInteraction(checkableImageButton, onLongClickListener);
    }
}
