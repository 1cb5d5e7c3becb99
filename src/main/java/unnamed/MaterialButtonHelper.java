/*
 * Builds and updates a button's background from the style fields stored here. updateBackground
 * assembles a RippleDrawable and installs it on the button. Its content is an InsetDrawable around
 * a two-layer LayerDrawable, with a surface-stroke shape below the main tinted shape, and its mask
 * is a third shape. The other methods find those layers again through getShapeDrawable and
 * getInnerShapeDrawable and restyle them in place, so they change no drawable until
 * updateBackground has run.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.obsalio.nmhms.R;

import java.util.WeakHashMap;

public final class MaterialButtonHelper{
    public final MaterialButton button;
    public fi2 shapeAppearanceModel;
    public boolean useSurfaceColor = false;
    public boolean skipBackgroundUpdate = false;
    public boolean isCheckable = false;
    public boolean isChecked;
    public boolean isRippleEnabled = true;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public int cornerRadius;
    public int rippleAlpha;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    /**
     * Replaced by every updateBackground call and null until the first one, which makes both layer
     * getters return null.
     */
    public RippleDrawable rippleDrawable;
    public jf1 materialShapeDrawable;
    public MaterialButtonHelper(MaterialButton button, fi2 shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * With the two-layer ripple that updateBackground builds, index 1 is the mask shape; index 2
     * is used only when more layers exist.
     */
    public final ShapeAppearanceReceiver getInnerShapeDrawable() {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.rippleDrawable.getNumberOfLayers() > 2) {
            return (ShapeAppearanceReceiver) this.rippleDrawable.getDrawable(2);
        }
        return (ShapeAppearanceReceiver) this.rippleDrawable.getDrawable(1);
    }

    public final jf1 getShapeDrawable(boolean z) {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // Layer 0 of the inset layer holds the surface stroke, layer 1 the main shape.
        return (jf1) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!z ? 1 : 0);
    }

    public final void updateShapeAppearance(fi2 shapeAppearanceModel2) {
        // Stored first so that a later updateBackground builds its shapes from the new model, even
        // when no background exists yet.
        this.shapeAppearanceModel = shapeAppearanceModel2;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel2);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel2);
        }
        if (getInnerShapeDrawable() != null) {
            getInnerShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel2);
        }
    }

    /**
     * Replaces the top and bottom insets and shifts the vertical padding by the change, keeping
     * start and end padding. Example: paddingTop 10, old insetTop 6 and new inset 4 give top
     * padding 10 + 4 - 6 = 8.
     */
    public final void updateInsets(int i, int i2) {
        MaterialButton materialButton = this.button;
        WeakHashMap<View, ViewPropertyAnimatorHelper> weakHashMap = j43.cache;
        int lessSignificantBits = ((unnamed.LayoutDirectionResolver) null).getPaddingStart(materialButton);
        int paddingTop = this.button.getPaddingTop();
        int lessSignificantBits2 = ((unnamed.LayoutDirectionResolver) null).getPaddingEnd(this.button);
        int paddingBottom = this.button.getPaddingBottom();
        // The old insets are read before being overwritten because the padding shift needs the
        // difference.
        int i3 = this.insetTop;
        int i4 = this.insetBottom;
        this.insetBottom = i2;
        this.insetTop = i;
        // When skipBackgroundUpdate is set, the new insets reach the drawable only on the next
        // updateBackground call.
        if (!this.skipBackgroundUpdate) {
            updateBackground();
        }
        ((unnamed.LayoutDirectionResolver) null).setPaddingRelative(materialButton, lessSignificantBits, (paddingTop + i) - i3, lessSignificantBits2, (paddingBottom + i2) - i4);
    }

    public final void updateBackground() {
        MaterialButton materialButton = this.button;
        jf1 materialShapeDrawable2 = new jf1(this.shapeAppearanceModel);
        materialShapeDrawable2.initializeElevationOverlay(this.button.getContext());
        RippleHelper.Impl.setTintList(materialShapeDrawable2, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            RippleHelper.Impl.setTintMode(materialShapeDrawable2, mode);
        }
        materialShapeDrawable2.setStroke(this.strokeWidth, this.strokeColor);
        // Transparent-filled shape that draws only a stroke, in colorSurface when useSurfaceColor
        // is set and otherwise in color 0.
        jf1 materialShapeDrawable3 = new jf1(this.shapeAppearanceModel);
        materialShapeDrawable3.setTint(0);
        int f = this.strokeWidth;
        int resolveViewAttr = this.useSurfaceColor ? AppUtils2.resolveViewAttr(this.button, R.attr.colorSurface) : 0;
        materialShapeDrawable3.setStroke(f, resolveViewAttr);
        RippleHelper.Impl.setElevation(this.materialShapeDrawable = new jf1(this.shapeAppearanceModel), -1);
        ColorStateList rippleColor2 = mb2.toRippleColor(this.rippleColor);
        // The surface-stroke shape comes first so it is drawn beneath the main shape, and
        // getShapeDrawable relies on this index order.
        Drawable[] drawableArr = {materialShapeDrawable3, materialShapeDrawable2};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        int i = this.insetLeft;
        int i2 = this.insetTop;
        int i3 = this.insetRight;
        int i4 = this.insetBottom;
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, i, i2, i3, i4);
        jf1 materialShapeDrawable4 = this.materialShapeDrawable;
        this.rippleDrawable = new RippleDrawable(rippleColor2, insetDrawable, materialShapeDrawable4);
        materialButton.setInternalBackground(this.rippleDrawable);
        // Alpha and drawable state are applied to the fresh main shape so that it matches the
        // button's current state.
        jf1 shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.applyAlpha(this.rippleAlpha);
            shapeDrawable.setState(this.button.getDrawableState());
        }
    }

    /**
     * Restyles the existing strokes in place. The surface stroke is touched only when the main
     * shape is also present, and nothing happens before updateBackground.
     */
    public final void updateTintAndStroke() {
        int i = 0;
        jf1 shapeDrawable = getShapeDrawable(false);
        jf1 shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            shapeDrawable.setStroke(this.strokeWidth, this.strokeColor);
            if (shapeDrawable2 != null) {
                int f = this.strokeWidth;
                if (this.useSurfaceColor) {
                    i = AppUtils2.resolveViewAttr(this.button, R.attr.colorSurface);
                }
                shapeDrawable2.setStroke(f, i);
            }
        }
    }
}
