/*
 * Pushes a helper's visibility and elevation onto the views it references inside a
 * ConstraintLayout. init reads two opt-in flags from XML attributes. onAttachedToWindow applies
 * them to each referenced view. Later visibility or elevation changes on the helper pass the
 * parent layout to f.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintHelperBase extends ConstraintHelper {
    /**
     * Starts false and is set only by init, when the matching attribute is present in XML.
     */
    public boolean syncElevation;
    public boolean syncVisibility;

    @Override
    public void init(final AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            TypedArray array = this.getContext().obtainStyledAttributes(attrs, AbstractCollectionBase.layoutAttrs);
            int indexCount = array.getIndexCount();
            int i;
            for (i = 0; i < indexCount; ++i) {
                int index = array.getIndex(i);
                // Only the presence of attribute index 6 or 22 of
                // AbstractCollectionBase.layoutAttrs matters; the attribute's value is never read.
                if (index == 6) {
                    this.syncVisibility = true;
                } else if (index == 22) {
                    this.syncElevation = true;
                }
            }
            // The TypedArray is returned to the pool here and must not be read afterwards.
            array.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if ((this.syncVisibility) || (this.syncElevation)) {
            ViewParent parent = this.getParent();
            if ((parent instanceof ConstraintLayout)) {
                int visibility = this.getVisibility();
                float elevation = this.getElevation();
                int i;
                // Walks the first mCount referenced ids; an id with no view in the parent is
                // skipped.
                for (i = 0; i < this.mCount; ++i) {
                    View view = ((ConstraintLayout) parent).getViewById(this.mIds[i]);
                    if (view != null) {
                        if (this.syncVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is applied only when it is positive, and it is added to the
                        // view's current translationZ: a helper at elevation 4 moves a view at
                        // translationZ 2 to 6.
                        if ((!this.syncElevation) || (elevation <= 0f)) {
                            continue;
                        }
                        view.setTranslationZ(view.getTranslationZ() + elevation);
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(final float elevation) {
        super.setElevation(elevation);
        ViewParent parent = this.getParent();
        if ((parent != null) && ((parent instanceof ConstraintLayout))) {
            this.f(((ConstraintLayout) parent));
        }
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = this.getParent();
        if ((parent != null) && ((parent instanceof ConstraintLayout))) {
            this.f(((ConstraintLayout) parent));
        }
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void updateLayout(ConstraintWidgetLayout layout, int width, int height) {
    }

    public ConstraintHelperBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forwards the layout unchanged to f.
     */
    @Override
    public final void g(final ConstraintLayout layout) {
        this.f(layout);
    }
}
