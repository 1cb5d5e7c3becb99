/*
 * Binds the add-profile item layout by inflating it with no parent and then checking for the
 * required child views in order. circleView must exist but is not kept. touchArea is kept together
 * with the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyneria.tod.mobil.R;

public final class ItemAddProfileLargeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View touchArea;

    public ItemAddProfileLargeBinding(ConstraintLayout rootView, View touchArea) {
        this.rootView = rootView;
        this.touchArea = touchArea;
    }

    public static ItemAddProfileLargeBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false, so the caller must attach the returned root.
        View root = inflater.inflate(R.layout.item_add_profile_large, null, false);
        // id always holds the view being checked, so the exception names the first one that is
        // missing.
        int id = R.id.circleView;
        if (ViewBindings.findChildViewById(root, R.id.circleView) != null) {
            id = R.id.touchArea;
            View touchArea = ViewBindings.findChildViewById(root, R.id.touchArea);

            if (touchArea != null) {
                return new ItemAddProfileLargeBinding((ConstraintLayout) root, touchArea);
            }
        }

        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
