/*
 * Holds the cold-start selection screen's views, handed in already found, so the fragment reads
 * them as fields instead of looking each one up again.
 */
package unnamed;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_cold_start_selection that ColdStartFragment keeps.
 */
public final class ColdStartFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button button;
    public final TextView description;
    public final ProgressBar loadingProgress;
    /**
     * The layout has two ProgressBars, loadingProgress and progress, kept apart so each can be
     * shown or updated on its own.
     */
    public final ProgressBar progress;
    public final TextView progressTitle;
    public final RecyclerView recyclerView;
    public final TextView skip;
    public final TextView title;

    /**
     * Each argument is stored as given, with no null check, so a missing view only fails where the
     * fragment uses it.
     */
    public ColdStartFragmentBinding(ConstraintLayout rootView, Button button, TextView description, ProgressBar loadingProgress, ProgressBar progress, TextView progressTitle, RecyclerView recyclerView, TextView skip, TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.description = description;
        this.loadingProgress = loadingProgress;
        this.progress = progress;
        this.progressTitle = progressTitle;
        this.recyclerView = recyclerView;
        this.skip = skip;
        this.title = title;
    }

    /**
     * Required by ViewBinding; it returns the same ConstraintLayout passed to the constructor.
     */
    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
