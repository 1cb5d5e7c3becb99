/*
 * Builds one LiveChannelsFragment page per entry in categories, passing that category's id in the
 * fragment arguments under a fixed key. The page count is the list size.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyneria.iq.models.MenuCategoriesModel;

import java.util.List;

/**
 * Pages of the live channels screen: one LiveChannelsFragment per channel category, which reads
 * its category id from the arguments.
 */
public final class LiveChannelsPagerAdapter extends FragmentPagerAdapter {
    public Context context;
    public List<MenuCategoriesModel> categories;

    public LiveChannelsPagerAdapter(Context context, FragmentManager fm, List<MenuCategoriesModel> categories) {
        // Behavior 0 is the legacy mode, in which every page the pager keeps is resumed and
        // visibility is signalled through setUserVisibleHint.
        super(fm, 0);
        this.context = context;
        this.categories = categories;
    }

    @Override
    public final Fragment getItem(int position) {
        // The pager calls getItem only when it has no fragment for that position yet, so a fresh
        // fragment with fresh arguments is built each time.
        Fragment fragment = new LiveChannelsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.cyneria.iq.fragmen_category_index", categories.get(position).getCatId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getCount() {
        return categories.size();
    }
}
