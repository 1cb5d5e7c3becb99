/*
 * Builds a new result fragment for each page on demand and gives it the query in its arguments;
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page in view.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyneria.iq.mobil.provider.network.model.response.search.SearchCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Result pages of one search query: first every result under the "all" title, which reports the
 * categories found to searchCallback, then one page per category.
 */
public final class SearchPagerAdapter extends FragmentStatePagerAdapter {
    public final String allCategoryTitle;
    public final String query;
    /**
     * Starts empty, so a new adapter has only the "all" page until categories are set.
     */
    public List<SearchCategory> categories = new ArrayList<>();
    /**
     * Read only when page 0 is built, so it must be set before that page is created; a null
     * callback is handed on as it is.
     */
    public SearchCallback searchCallback;

    public SearchPagerAdapter(FragmentManager fm, String allCategoryTitle, String query) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.allCategoryTitle = allCategoryTitle;
        this.query = query;
    }

    @Override
    public final Fragment getItem(int position) {
        // Each page gets its own Bundle, so the category added for one page never reaches another
        // page's arguments.
        Bundle arguments = new Bundle();
        arguments.putString("query", query);
        if (position == 0) {
            ProductSearchFragment allResults = new ProductSearchFragment();
            allResults.setArguments(arguments);
            allResults.searchCallback = searchCallback;
            return allResults;
        }
        // Category pages are offset by one: page 2 shows categories.get(1).
        arguments.putParcelable("search_category", categories.get(position - 1));
        ProductListFragment categoryResults = new ProductListFragment();
        categoryResults.setArguments(arguments);
        return categoryResults;
    }

    @Override
    public final int getCount() {
        // The "all" page plus one per category, so three categories give four pages.
        return 1 + categories.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return position == 0 ? allCategoryTitle : categories.get(position - 1).getFaceTitle();
    }
}
