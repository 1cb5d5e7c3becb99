/*
 * Keeps the root and four views of the profiles screen as final fields, set once by the
 * constructor. getRoot returns the root typed as ConstraintLayout, narrowing the View that
 * ViewBinding declares.
 */
package unnamed;

import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_profiles that ProfilesFragment keeps.
 */
public final class ProfilesBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button cancel;
    public final Button profileManagement;
    /**
     * ProfileChangeHandler shows this spinner while a profile change is pending and hides it when
     * an answer arrives for an attached fragment.
     */
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public ProfilesBinding(ConstraintLayout rootView, Button cancel, Button profileManagement, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.profileManagement = profileManagement;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
