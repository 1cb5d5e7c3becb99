/*
 * Supplies a view pager with one LiveSportsFragment2 per menu category, all built up front in the
 * constructor rather than on demand. Each fragment gets its category id and position as arguments
 * and is kept in an array that the static fragments field also references, so other code can reach
 * the latest adapter's pages.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyneria.iq.models.MenuCategoriesModel;

import java.util.List;
import androidx.fragment.app.FragmentPagerAdapter;

public final class CategoryPagerAdapter extends FragmentPagerAdapter {
    public Context context;
    public List<MenuCategoriesModel> categories;
    public static Fragment[] fragments;
    private final Fragment[] items;

    public CategoryPagerAdapter(Context context, FragmentManager fm, List<MenuCategoriesModel> categories) {
        super(fm, 0);

        this.categories = categories;
        this.context = context;

        items = new Fragment[categories.size()];
        fragments = items;

        for (int i = 0; i < this.categories.size(); i++) {
            Context fragmentContext = this.context;
            String catId = this.categories.get(i).getCatId();
            // Each new fragment passes through the static instance field, so after the loop it
            // refers to the last category's fragment; hostActivity is also rewritten with the same
            // context on every pass.
            LiveSportsFragment2.instance = new LiveSportsFragment2();
            Bundle bundle = new Bundle();
            LiveSportsFragment2.hostActivity = fragmentContext;
            bundle.putString("com.cyneria.iq.fragmen_category_index", catId);
            bundle.putInt("com.cyneria.iq.fragmen_index", i);
            LiveSportsFragment2.instance.setArguments(bundle);
            Fragment fragment = LiveSportsFragment2.instance;
            fragment.setRetainInstance(true);
            items[i] = fragment;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        return items[position];
    }

    @Override
    public final int getCount() {
        return categories.size();
    }

}
