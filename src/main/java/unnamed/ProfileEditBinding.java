/*
 * Holds the views of the profile edit screen as 30 final fields, each set once by the constructor
 * from the argument in the same position. The object only keeps references: it inflates nothing
 * and looks nothing up. getRoot gives the outer ConstraintLayout as the view that ViewBinding
 * users attach.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.chaos.view.PinView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the profile edit screen (fragment_edit_profile), looked up in ProfileEditFragment's
 * onCreateView. Only the views the screen and its listeners use are kept.
 */
public final class ProfileEditBinding implements ViewBinding {
    /**
     * The outermost layout. getRoot returns this field, so it must be the view the screen was
     * inflated into, not avatarView or another inner ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout avatarView;
    public final Button cancel;
    public final CheckBox childProfileCheckBox;
    public final View childProfileCheckedView;
    public final ProgressBar childProfileProgress;
    public final ConstraintLayout childProfileSettings;
    /**
     * The head views here, the selected views from childSelectedView13 and the child views from
     * childView13 form three groups of four. Each group uses the suffixes 13, 3, 7 and All in that
     * order, and all members of a group share one type.
     */
    public final ConstraintLayout childSelectedHeadView13;
    public final ConstraintLayout childSelectedHeadView3;
    public final ConstraintLayout childSelectedHeadView7;
    public final ConstraintLayout childSelectedHeadViewAll;
    public final View childSelectedView13;
    public final View childSelectedView3;
    public final View childSelectedView7;
    public final View childSelectedViewAll;
    public final View childView13;
    public final View childView3;
    public final View childView7;
    public final View childViewAll;
    public final TextView deleteProfile;
    public final CheckBox passwordProfileCheckBox;
    public final View passwordProfileCheckedView;
    /**
     * A PinView from the com.chaos.view library, the screen's only one.
     */
    public final PinView pinView;
    public final ImageView profileImageView;
    /**
     * A Material TextInputEditText, which is an EditText, so the name is read and set like any
     * EditText's text.
     */
    public final TextInputEditText profileName;
    public final TextView profileNameTextView;
    public final ConstraintLayout profilePassword;
    public final Button saveButton;
    public final NestedScrollView scrollView;
    public final TextView titleTextView;

    /**
     * The parameter order matches the field order. Many parameters share the type View or
     * ConstraintLayout, so a caller that swaps two of them still compiles and binds the wrong
     * view; keep this list and its caller in step.
     */
    public ProfileEditBinding(ConstraintLayout rootView, ConstraintLayout avatarView, Button cancel,
            CheckBox childProfileCheckBox, View childProfileCheckedView, ProgressBar childProfileProgress,
            ConstraintLayout childProfileSettings, ConstraintLayout childSelectedHeadView13,
            ConstraintLayout childSelectedHeadView3, ConstraintLayout childSelectedHeadView7,
            ConstraintLayout childSelectedHeadViewAll, View childSelectedView13, View childSelectedView3,
            View childSelectedView7, View childSelectedViewAll, View childView13, View childView3,
            View childView7, View childViewAll, TextView deleteProfile, CheckBox passwordProfileCheckBox,
            View passwordProfileCheckedView, PinView pinView, ImageView profileImageView,
            TextInputEditText profileName, TextView profileNameTextView, ConstraintLayout profilePassword,
            Button saveButton, NestedScrollView scrollView, TextView titleTextView) {
        // Each argument is stored as given, null included, so a field is null exactly when its
        // argument was.
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.cancel = cancel;
        this.childProfileCheckBox = childProfileCheckBox;
        this.childProfileCheckedView = childProfileCheckedView;
        this.childProfileProgress = childProfileProgress;
        this.childProfileSettings = childProfileSettings;
        this.childSelectedHeadView13 = childSelectedHeadView13;
        this.childSelectedHeadView3 = childSelectedHeadView3;
        this.childSelectedHeadView7 = childSelectedHeadView7;
        this.childSelectedHeadViewAll = childSelectedHeadViewAll;
        this.childSelectedView13 = childSelectedView13;
        this.childSelectedView3 = childSelectedView3;
        this.childSelectedView7 = childSelectedView7;
        this.childSelectedViewAll = childSelectedViewAll;
        this.childView13 = childView13;
        this.childView3 = childView3;
        this.childView7 = childView7;
        this.childViewAll = childViewAll;
        this.deleteProfile = deleteProfile;
        this.passwordProfileCheckBox = passwordProfileCheckBox;
        this.passwordProfileCheckedView = passwordProfileCheckedView;
        this.pinView = pinView;
        this.profileImageView = profileImageView;
        this.profileName = profileName;
        this.profileNameTextView = profileNameTextView;
        this.profilePassword = profilePassword;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.titleTextView = titleTextView;
    }

    /**
     * Declared to return View; callers that need the ConstraintLayout type read rootView instead.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
