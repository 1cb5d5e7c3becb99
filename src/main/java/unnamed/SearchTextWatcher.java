package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.cyneria.iq.mobil.provider.view.home.fragment.search.SearchFragment;
import com.cyneria.tod.mobil.R;

public final class SearchTextWatcher
implements TextWatcher {
    public final SearchFragment fragment;
    public DismissRunnable searchRunnable;
    public String txt;

    public SearchTextWatcher(SearchFragment searchFragment) {
        this.fragment = searchFragment;
        this.txt = "";
        this.searchRunnable = new DismissRunnable(this, 16);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    /**
     * Clearing the text hides the result widgets, disables app bar scrolling and resets the pager
     * to an empty query.
     */
    @Override
    public final void onTextChanged(CharSequence sequence, int n, int n2, int n3) {
        this.txt = sequence.toString();
        if (this.txt.length() > 0) {
            this.fragment.cancelBtn.setVisibility(0);
        } else {
            this.fragment.cancelBtn.setVisibility(8);
            this.fragment.tvResults.setVisibility(8);
            this.fragment.tvSearchKeyword.setVisibility(8);
            this.fragment.divider.setVisibility(8);
            this.fragment.setAppBarScrollEnabled(false);
            this.fragment.setupPager("");
        }
        // Text shorter than the resource minimum schedules no search, and it does not remove a
        // search that is already posted.
        if (sequence.length() >= this.fragment.getContext().getResources().getInteger(R.integer.search_quick_min_index)) {
            // The handler is created on first use and then shared through the fragment.
            if (this.fragment.searchHandler == null) {
                this.fragment.searchHandler = new Handler();
            }
            // restart the delay so the search only runs once typing pauses
            DismissRunnable runnable = this.searchRunnable;
            if (runnable != null) {
                this.fragment.searchHandler.removeCallbacks(runnable);
            }
            // The search runs 1000 ms after the last qualifying change.
            this.fragment.searchHandler.postDelayed(this.searchRunnable, 1000L);
        }
    }
}
