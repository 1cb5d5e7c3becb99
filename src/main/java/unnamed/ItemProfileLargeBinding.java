/*
 * Inflates item_profile_large without a parent, looks up its nine child views by id and keeps them
 * with the root, so the adapter needs no further lookups. Either every view is found and a binding
 * is returned, or inflate throws, so a binding never holds a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyneria.tod.mobil.R;

/**
 * Views of item_profile_large that ProfileListAdapter binds.
 */
public final class ItemProfileLargeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View touchArea;
    public final FrameLayout editProfileView;
    public final TextView nameTextView;
    public final TextView profileNameTextView;
    public final FrameLayout lockView;
    public final FrameLayout childView;
    public final ImageView profileImageView;
    public final View currentProfileView;
    public final CardView profileCardView;

    public ItemProfileLargeBinding(ConstraintLayout rootView, View touchArea, FrameLayout editProfileView, TextView nameTextView, TextView profileNameTextView, FrameLayout lockView, FrameLayout childView, ImageView profileImageView, View currentProfileView, CardView profileCardView) {
        this.rootView = rootView;
        this.touchArea = touchArea;
        this.editProfileView = editProfileView;
        this.nameTextView = nameTextView;
        this.profileNameTextView = profileNameTextView;
        this.lockView = lockView;
        this.childView = childView;
        this.profileImageView = profileImageView;
        this.currentProfileView = currentProfileView;
        this.profileCardView = profileCardView;
    }

    public static ItemProfileLargeBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached, and it gets no
        // layout params from the XML because those are created only for a given parent.
        View root = inflater.inflate(R.layout.item_profile_large, null, false);
        // Each lookup returns null when the id is absent from the inflated tree, instead of
        // failing at once.
        View touchArea = ViewBindings.findChildViewById(root, R.id.touchArea);
        FrameLayout editProfileView = ViewBindings.findChildViewById(root, R.id.editProfileView);
        TextView nameTextView = ViewBindings.findChildViewById(root, R.id.nameTextView);
        TextView profileNameTextView = ViewBindings.findChildViewById(root, R.id.profileNameTextView);
        FrameLayout lockView = ViewBindings.findChildViewById(root, R.id.lockView);
        FrameLayout childView = ViewBindings.findChildViewById(root, R.id.childView);
        ImageView profileImageView = ViewBindings.findChildViewById(root, R.id.profileImageView);
        View currentProfileView = ViewBindings.findChildViewById(root, R.id.currentProfileView);
        CardView profileCardView = ViewBindings.findChildViewById(root, R.id.profileCardView);
        // All nine views are required. A single missing id, for instance after a layout edit
        // renames nameTextView, sends control to the throw below.
        if (touchArea != null && editProfileView != null && nameTextView != null && profileNameTextView != null && lockView != null && childView != null && profileImageView != null && currentProfileView != null && profileCardView != null) {
            // The cast assumes the layout's root is a ConstraintLayout, and any other root type
            // fails here with a ClassCastException.
            return new ItemProfileLargeBinding((ConstraintLayout) root, touchArea, editProfileView, nameTextView, profileNameTextView, lockView, childView, profileImageView, currentProfileView, profileCardView);
        }
        throw new NullPointerException("Missing required view in item_profile_large");
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
