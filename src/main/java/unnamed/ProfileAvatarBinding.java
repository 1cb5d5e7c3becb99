/*
 * Keeps the avatar layout's root ConstraintLayout together with its list, close and progress
 * views, each set once in the constructor. getRoot widens the root to View.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_profile_avatar that ProfileAvatarFragment uses.
 */
public final class ProfileAvatarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView avatarsRecyclerView;
    public final FrameLayout closeView;
    public final ProgressBar progressBar;

    /**
     * Views are stored as given, with no null checks. All of them must come from one inflated
     * layout.
     */
    public ProfileAvatarBinding(ConstraintLayout rootView, RecyclerView avatarsRecyclerView, FrameLayout closeView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.avatarsRecyclerView = avatarsRecyclerView;
        this.closeView = closeView;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        // Always the same final root instance.
        return rootView;
    }
}
