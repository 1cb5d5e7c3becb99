package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.sport.detail.LiveMatchesGroupListFragment;

import java.util.List;

/**
 * One page per sub menu item of the sports detail screen; each page lists the grouped live
 * matches of the item's category (its type), and the tab shows the item's title.
 */
public final class SectionPagerAdapter extends FragmentStatePagerAdapter {
    public List<MenuListItem> subMenuList;
    public String title;

    public SectionPagerAdapter(FragmentManager fm, List<MenuListItem> subMenuList, String title) {
        super(fm);
        this.subMenuList = subMenuList;
        this.title = title;
    }

    @Override
    public Fragment getItem(int position) {
        LiveMatchesGroupListFragment fragment = new LiveMatchesGroupListFragment();
        fragment.categoryId = subMenuList.get(position).getType();
        return fragment;
    }

    @Override
    public int getCount() {
        return subMenuList == null ? 0 : subMenuList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subMenuList.get(position).getTitle();
    }
}
