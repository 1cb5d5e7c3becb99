/*
 * Tracks the tint for a view's background drawable from several sources and reapplies it after
 * each change. loadFromAttributes reads a resource id, a tint list and a tint mode from styled
 * attributes. setBackgroundResource and setBackgroundTintList store a tint list in backgroundTint,
 * and the support setters fill supportTint. applyBackgroundTint then chooses what to apply: while
 * backgroundTint is set, a tint list or mode read back from the view wins; otherwise supportTint
 * is used, then backgroundTint.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

/**
 * An helper to apply the "background tint" of a {@link android.view.View}.
 */
public final class BackgroundTintHelper {
    public final TintDrawableManager drawableManager;
    public final View view;
    public TintSpec backgroundTint;
    public TintSpec supportTint;
    public TintSpec tmpTint;
    /**
     * -1 means no background resource; clearTint resets it to this value.
     */
    public int resId = -1;

    public BackgroundTintHelper(View view) {
        this.view = view;
        drawableManager = TintDrawableManager.get();
    }

    public final void applyBackgroundTint() {
        Drawable drawable = view.getBackground();

        if (drawable != null) {
            // The view's own tint is consulted only while backgroundTint is set; with no
            // backgroundTint the code goes straight to supportTint.
            if (backgroundTint != null) {
                if (tmpTint == null) {
                    tmpTint = new TintSpec();
                }
                // tmpTint is a reused scratch spec, so all four fields are reset first; otherwise
                // a tint list or mode from an earlier call would still be applied after the view
                // stops reporting one.
                final TintSpec t = tmpTint;
                t.tintList = null;
                t.hasTintList = false;
                t.tintMode = null;
                t.hasTintMode = false;

                WeakHashMap<View, PropertyAnimatorWrapper> propertyAnimators = ViewSupport.propertyAnimators;
                final ColorStateList viewTint = ViewSupport.TintAccess.getBackgroundTintList(view);
                if (viewTint != null) {
                    t.hasTintList = true;
                    t.tintList = viewTint;
                }
                final PorterDuff.Mode mode = ViewSupport.TintAccess.getBackgroundTintMode(view);

                if (mode != null) {
                    t.hasTintMode = true;
                    t.tintMode = mode;
                }

                // Either value alone is enough. Example: the view reports a tint list but no mode,
                // so t has hasTintList true and hasTintMode false, that spec is applied, and the
                // method returns before supportTint is considered.
                if (t.hasTintList || t.hasTintMode) {
                    TintDrawableManager.tintDrawable(drawable, t, view.getDrawableState());
                    return;
                }
            }
            // supportTint takes priority over backgroundTint when both are set.
            if (supportTint != null) {
                TintDrawableManager.tintDrawable(drawable, supportTint, view.getDrawableState());
            } else if (backgroundTint != null) {
                TintDrawableManager.tintDrawable(drawable, backgroundTint, view.getDrawableState());
            }
        }
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        final Context context = view.getContext();

        // Values are read by index into this array: 0 gives a resource id, 1 a color state list
        // and 2 an int tint mode.
        final int[] attrsIds = Styleables.BACKGROUND_ATTRS;
        final StyledAttributes a =
                StyledAttributes.obtain(context, attrs, attrsIds, defStyleAttr);
        ViewSupport.saveAttributeData(view, view.getContext(), attrsIds, attrs, a.typedArray, defStyleAttr);
        try {
            if (a.hasValue(0)) {
                // A resource id of -1 is kept when the attribute does not hold a resource; the
                // drawable manager is still asked for a tint list for it.
                resId = a.getResourceId(0, -1);
                ColorStateList tint = drawableManager.getTintList(view.getContext(), resId);
                if (tint != null) {
                    setBackgroundTintList(tint);
                }
            }
            if (a.hasValue(1)) {
                ViewSupport.TintAccess.setBackgroundTintList(view,
                        a.getColorStateList(1));
            }
            if (a.hasValue(2)) {
                // TintModes.parse gets null as its default for values it does not map to a mode.
                ViewSupport.TintAccess.setBackgroundTintMode(view,
                        TintModes.parse(a.getInt(2, -1), null));
            }
        } finally {
            // Recycling in finally releases the styled attributes even if reading one of them
            // throws.
            a.recycle();
        }
    }

    /** clear Tint set by setBackgroundTintList() */
    public final void clearTint() {
        resId = -1;
        setBackgroundTintList(null);
        applyBackgroundTint();
    }

    public final void setBackgroundResource(int resId) {
        this.resId = resId;
        // Without a drawable manager the tint is null, which clears backgroundTint.
        final ColorStateList tint = drawableManager != null ? drawableManager.getTintList(view.getContext(), resId) : null;
        this.setBackgroundTintList(tint);
        applyBackgroundTint();
    }

    public final void setBackgroundTintList(ColorStateList tint) {
        // A null tint drops the whole backgroundTint spec rather than only its list, so no tint
        // from that source remains.
        if (tint != null) {
            if (this.backgroundTint == null) {
                this.backgroundTint = new TintSpec();
            }
            backgroundTint.tintList = tint;
            backgroundTint.hasTintList = true;
        } else {
            this.backgroundTint = null;
        }
        applyBackgroundTint();
    }

    /**
     * A null list is still stored with hasTintList set to true, so it counts as an explicitly set
     * value.
     */
    public final void setSupportBackgroundTintList(ColorStateList tint) {
        if (this.supportTint == null) {
            this.supportTint = new TintSpec();
        }
        supportTint.tintList = tint;
        supportTint.hasTintList = true;
        applyBackgroundTint();
    }

    public final void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.supportTint == null) {
            this.supportTint = new TintSpec();
        }
        supportTint.tintMode = tintMode;
        supportTint.hasTintMode = true;
        applyBackgroundTint();
    }

    /**
     * Both getters return null when no support tint has been set yet.
     */
    public final ColorStateList getSupportBackgroundTintList() {
        return supportTint != null ? supportTint.tintList : null;
    }

    public final PorterDuff.Mode getSupportBackgroundTintMode() {
        return supportTint != null ? supportTint.tintMode : null;
    }
}
