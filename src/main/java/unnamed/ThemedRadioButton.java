/*
 * A radio button that applies the Material radio button style through a wrapped context. From its
 * styled attributes it reads an optional button tint and a flag for theme-derived colors. The
 * theme tint list is built lazily once and then cached. setUseMaterialThemeColors applies or
 * clears that list, and onAttachedToWindow applies it only when the flag is set and no tint was
 * given.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.obsalio.R;

public final class ThemedRadioButton extends AppCompatRadioButton {
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;
    /**
     * Rows are enabled+checked, enabled+unchecked, disabled+checked and disabled+unchecked,
     * matched in order by the colors built below. A negative id means that state must be absent.
     */
    public static final int[][] stateList = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    public ThemedRadioButton(Context context, AttributeSet attrs) {
        // The context is wrapped before the superclass runs, so getContext returns the themed
        // context used for the attribute and color lookups that follow.
        super(ThemeWrapper.wrap(context, attrs, R.attr.radioButtonStyle, com.obsalio.nmhms.R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, R.attr.radioButtonStyle);
        Context themedContext = getContext();
        TypedArray a = StyledAttrs.obtainStyledAttributes(themedContext, attrs, StyleableArrays.materialRadioButton, R.attr.radioButtonStyle, com.obsalio.nmhms.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 is read as a color state list for the button tint and index 1 as the flag, which
        // defaults to false. recycle must come after the last read.
        if (a.hasValue(0)) {
            ButtonTintHelper.setButtonTintList(this, ColorStateListResolver.resolve(themedContext, a, 0));
        }
        this.useMaterialThemeColors = a.getBoolean(1, false);
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            // The colors are resolved only on first use and cached, so a later theme change does
            // not update this list.
            int colorControlActivated = AppUtils2.resolveViewAttr(this, R.attr.colorControlActivated);
            int colorOnSurface = AppUtils2.resolveViewAttr(this, com.obsalio.nmhms.R.attr.colorOnSurface);
            int colorSurface = AppUtils2.resolveViewAttr(this, com.obsalio.nmhms.R.attr.colorSurface);
            int[][] iArr = stateList;
            // Each entry is derived from colorSurface and a foreground color with alpha factors
            // 1.0, 0.54, 0.38 and 0.38, matching stateList's rows in order.
            int[] iArr2 = {AppUtils2.applyAlphaFactor(colorSurface, colorControlActivated, 1.0f), AppUtils2.applyAlphaFactor(colorSurface, colorOnSurface, 0.54f), AppUtils2.applyAlphaFactor(colorSurface, colorOnSurface, 0.38f), AppUtils2.applyAlphaFactor(colorSurface, colorOnSurface, 0.38f)};
            this.materialTintList = new ColorStateList(iArr, iArr2);
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips when a tint is already set, so a tint given in attributes takes precedence over
        // theme colors.
        if (this.useMaterialThemeColors && ButtonTintHelper.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ButtonTintHelper.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing null removes the tint list outright rather than restoring any earlier tint.
            ButtonTintHelper.setButtonTintList(this, null);
        }
    }
}
