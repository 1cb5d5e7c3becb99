package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.network.model.response.LinkModel;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.contents.PurchasedAndRentListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.watched.WatchedListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.favorite.FavoriteListFragment;

import java.util.HashMap;
import java.util.List;

/**
 * The "my lists" tabs: one page per sub-link of the "listelerim" link, titled with its text. The
 * downloads link (URL "indirilenler") and the links titled like the favourites and watched lists
 * get those screens; any other link lists the contents of the category its URL names. Each page
 * created is kept in fragments under its index as a string.
 */
public final class ListPagerAdapter extends FragmentStatePagerAdapter {

    public List<LinkModel> items;

    public final HashMap<String, Fragment> fragments = new HashMap<>();

    public ListPagerAdapter(FragmentManager fragmentManager, List<LinkModel> items) {
        super(fragmentManager);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getText();
    }

    @Override
    public Fragment getItem(int position) {
        LinkModel link = items.get(position);
        Fragment fragment;
        if ("indirilenler".equalsIgnoreCase(link.getUrl())) {
            fragment = new DownloadsListFragment();
        } else if (isTitled(link, MyListsCategory.FAVORITES)) {
            fragment = new FavoriteListFragment();
        } else if (isTitled(link, MyListsCategory.WATCHED)) {
            fragment = new WatchedListFragment();
        } else {
            fragment = PurchasedAndRentListFragment.newInstance(link.getUrl());
        }
        fragments.put(String.valueOf(position), fragment);
        return fragment;
    }

    /**
     * Matched the way ListFragment.isEditableTab matches a tab: the category's title contains the
     * link's text, ignoring case.
     */
    private static boolean isTitled(LinkModel link, MyListsCategory category) {
        Context context = GlobalState.getAppContext();
        String text = link.getText();
        return text != null && !text.isEmpty()
                && context.getString(category.getTitleId()).toLowerCase().contains(text.toLowerCase());
    }
}
