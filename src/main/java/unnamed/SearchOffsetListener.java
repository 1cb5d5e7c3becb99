/*
 * Hides the search field's soft keyboard when the app bar reaches full collapse.
 */
package unnamed;

import com.cyneria.iq.mobil.provider.view.home.fragment.search.SearchFragment;
import com.google.android.material.appbar.AppBarLayout;

public final class SearchOffsetListener
        implements AppBarLayout.OnOffsetChangedListener {

    public final SearchFragment fragment;

    public SearchOffsetListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Hide the keyboard once the app bar is fully collapsed
        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            // Example: with a total scroll range of 300, an offset of -300 gives 300 - 300 = 0 and
            // hides the keyboard, while -299 gives -1 and does nothing.
            AppUtils.hideSoftInputForView(fragment.requireContext(), fragment.editTextSearch);
        }
    }
}
