package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

/**
 * Static helpers for the tint of a {@link CompoundButton}'s button drawable.
 */
public final class CompoundButtonCompat {

    /**
     * Returns the tint applied to the button drawable.
     */
    public static ColorStateList getButtonTintList(CompoundButton compoundButton) {
        // Delegates straight to the platform CompoundButton method, with no version check.
        return compoundButton.getButtonTintList();
    }

    /**
     * Specifies the tint which should be applied to the button drawable.
     */
    public static void setButtonTintList(CompoundButton compoundButton, ColorStateList tint) {
        // The platform accepts null here, which removes the tint.
        compoundButton.setButtonTintList(tint);

    }

    /**
     * Specifies the blending mode used to apply the tint specified by
     * {@link #setButtonTintList(CompoundButton, ColorStateList)} to the button
     * drawable.
     */
    public static void setButtonTintMode(CompoundButton compoundButton, PorterDuff.Mode tintMode) {
        // Delegates to the platform; the mode only affects a tint set through setButtonTintList.
        compoundButton.setButtonTintMode(tintMode);

    }

    /**
     * Returns the blending mode used to apply the tint to the button drawable
     */
    public static PorterDuff.Mode getButtonTintMode(CompoundButton compoundButton) {
        return compoundButton.getButtonTintMode();
    }

}
