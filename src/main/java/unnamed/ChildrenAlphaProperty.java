package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import com.obsalio.nmhms.R;

/**
 * Animation property for the alpha of the children of a ViewGroup. The value is kept in a view tag
 * and applied to every child.
 */
public final class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

    public static final ChildrenAlphaProperty CHILDREN_ALPHA = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override
    public Float get(ViewGroup object) {
        // A missing tag means no value was ever set, which reads as fully opaque 1.
        Float childrenAlpha = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        return childrenAlpha != null ? childrenAlpha : 1F;
    }

    @Override
    public void set(ViewGroup object, Float value) {
        float alpha = value;
        // Kept in the tag so get returns the last value set.
        object.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);
        int childCount = object.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Only current children change. Children added later keep their own alpha.
            object.getChildAt(i).setAlpha(alpha);
        }
    }
}
