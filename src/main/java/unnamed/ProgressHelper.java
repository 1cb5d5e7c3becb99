package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout helper that stores a progress value and two flags, enabled and inverted, read
 * from XML. i fills the flags from the i42.l styled attributes. setProgress records the value and
 * resolves the inherited ids into views, and getProgress returns the stored value.
 */
public final class ProgressHelper extends androidx.constraintlayout.widget.b implements zi1.d {
    public boolean enabled;

    public boolean inverted;

    public float progress;
    
    public View[] referencedViews;

    protected ProgressHelper() {
        super(null);
    }

    @Override
    public final void i(AttributeSet attrs) {
        super.i(attrs);

        if (attrs != null) {
            // Only the attributes actually present are visited through getIndexCount and getIndex,
            // so unset ones keep their current values, false by default. Index 1 sets enabled and
            // index 0 sets inverted.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, i42.l);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);

                if (index == 1) {
                    this.enabled = obtainStyledAttributes.getBoolean(index, this.enabled);
                } else if (index == 0) {
                    this.inverted = obtainStyledAttributes.getBoolean(index, this.inverted);
                }
            }

            // Must come after all reads, because recycle returns the TypedArray to the framework.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    public void setProgress(float progress) {
        this.progress = progress;
        int count = b;
        if (count > 0) {
            // The parent must be a ConstraintLayout here, or the cast throws.
            ConstraintLayout parent = (ConstraintLayout) getParent();
            View[] views = this.g;
            // g is reallocated only when it is null or its length differs from b; otherwise the
            // existing array is overwritten in place.
            if (views == null || views.length != this.b) {
                this.g = new View[this.b];
            }
            for (int i = 0; i < this.b; i++) {
                int id = a[i];
                // Each entry of a is passed to the parent's e, and the result is stored at the
                // same index.
                this.g[i] = parent.e(id);
            }
            // referencedViews shares the same array object as g rather than a copy.
            this.referencedViews = this.g;
            for (int i = 0; i < this.b; i++) {
                View view = this.referencedViews[i];
            }
            return;
        }
        ViewGroup viewGroup = (ViewGroup) getParent();
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ProgressHelper) {
            }
        }
    }

    public float getProgress() {
        return this.progress;
    }
}
