/*
 * Applies a stored tint list and tint mode to a CheckedTextView's check-mark drawable. Callers set
 * checkMarkTint or checkMarkTintMode together with hasTint or hasTintMode, then call applyTint.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

public final class CheckMarkTintHelper {

    public final CheckedTextView view;
    public ColorStateList checkMarkTint = null;
    public PorterDuff.Mode checkMarkTintMode = null;
    public boolean hasTint = false;
    public boolean hasTintMode = false;
    public boolean applied;

    public CheckMarkTintHelper(CheckedTextView view) {
        this.view = view;
    }

    public void applyTint() {
        Drawable checkMarkDrawable = view.getCheckMarkDrawable();
        // Nothing changes without a drawable, or when neither flag is set, so the null defaults
        // are never applied.
        if (checkMarkDrawable != null && (hasTint || hasTintMode)) {
            // Mutating first keeps the tint from spreading to other drawables that share the same
            // constant state.
            checkMarkDrawable = checkMarkDrawable.mutate();

            if (hasTint) {
                RippleHelper.TintCompat.setTintList(checkMarkDrawable, checkMarkTint);
            }

            if (hasTintMode) {
                RippleHelper.TintCompat.setTintMode(checkMarkDrawable, checkMarkTintMode);
            }

            // The drawable (or one of its children) may not have been
            // stateful before applying the tint, so let's try again.
            if (checkMarkDrawable.isStateful()) {
                checkMarkDrawable.setState(view.getDrawableState());
            }

            // The drawable is set back because mutate may return a different instance from the one
            // the view holds.
            view.setCheckMarkDrawable(checkMarkDrawable);
        }
    }
}
