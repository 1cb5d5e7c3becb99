/*
 * Groups the dialog's root layout and four of its child views in final fields, set once by the
 * constructor. getRoot meets the ViewBinding contract by returning the same rootView field.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_profile_choose that ProfileChooseDialog keeps.
 */
public final class DialogProfileChooseBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout loadingLayout;
    public final TextView nameTextView;
    public final CardView profileCardView;
    public final ImageView profileImageView;

    /**
     * No argument is checked for null, and each field is final, so the binding keeps these exact
     * views for its whole life.
     */
    public DialogProfileChooseBinding(ConstraintLayout rootView, ConstraintLayout loadingLayout, TextView nameTextView, CardView profileCardView, ImageView profileImageView) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.nameTextView = nameTextView;
        this.profileCardView = profileCardView;
        this.profileImageView = profileImageView;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
