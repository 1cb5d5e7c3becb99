/*
 * Clear-button handler: after reporting the click to ViewInstrumentation, it empties the search
 * box, disables app bar scrolling and rebuilds the fragment's pager for an empty query.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.provider.view.home.fragment.search.SearchFragment;

public final class SearchClearListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchClearListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ViewInstrumentation.onClick(v);
        this.fragment.editTextSearch.setText("");
        this.fragment.setAppBarScrollEnabled(false);
        this.fragment.setupPager("");
    }
}
