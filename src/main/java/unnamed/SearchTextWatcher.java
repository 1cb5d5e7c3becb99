/*
 * Reacts to edits in a SearchFragment's search field: it records the text, shows the cancel button
 * for non-empty text, and for empty text hides the results header and divider, disables app bar
 * scrolling and resets the pager with an empty query. Once the text is long enough it reposts
 * searchRunnable on the fragment's Handler with a one-second delay.
 */
package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        this.txt = sequence.toString();
        if (this.txt.length() > 0) {
            this.fragment.cancelBtn.setVisibility(View.VISIBLE);
        } else {
            this.fragment.cancelBtn.setVisibility(View.GONE);
            this.fragment.tvResults.setVisibility(View.GONE);
            this.fragment.tvSearchKeyword.setVisibility(View.GONE);
            this.fragment.divider.setVisibility(View.GONE);
            this.fragment.setAppBarScrollEnabled(false);
            this.fragment.setupPager("");
        }
        // The threshold comes from the search_quick_min_index resource and is checked apart from
        // the empty case, so a threshold of 0 would also schedule a search for empty text.
        if (sequence.length() >= this.fragment.getContext().getResources().getInteger(R.integer.search_quick_min_index)) {
            if (this.fragment.searchHandler == null) {
                // Created on first use and kept on the fragment; new Handler() binds to the
                // calling thread's Looper.
                this.fragment.searchHandler = new Handler();
            }
            // restart the delay so the search only runs once typing pauses
            DismissRunnable runnable = this.searchRunnable;
            if (runnable != null) {
                this.fragment.searchHandler.removeCallbacks(runnable);
            }
            this.fragment.searchHandler.postDelayed(this.searchRunnable, 1000L);
        }
    }
}
