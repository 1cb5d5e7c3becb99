/*
 * Supplies one pager page per menu item, building a live channel list fragment or, in TV guide
 * mode, a daily program list fragment for one channel. Each page fragment gets the menu item's id
 * and title as string arguments, and guide pages also get the channel number, name, id and
 * category name held by the adapter. Page count and titles come straight from the menu list, and
 * getPageArgs exposes position, title and id for a page.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.LiveTvChannelsFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.TvGuideDailyProgramListFragment;

import java.util.List;

public final class ChannelPagerAdapter extends FragmentStatePagerAdapter implements PageArgs.Source {
    /**
     * Must be non-null before the pager asks for pages, since getCount, getItem and getPageTitle
     * all read it directly.
     */
    public List<MenuListItem> menuItems;
    public boolean tvGuideMode;
    public String channelName;
    public String channelNo;
    public String channelId;
    public String channelCategoryName;

    public ChannelPagerAdapter(FragmentManager fm, List<MenuListItem> menuItems, boolean tvGuideMode, String channelNo, String channelId, String channelName, String channelCategoryName) {
        super(fm);
        this.menuItems = menuItems;
        this.tvGuideMode = tvGuideMode;
        this.channelNo = channelNo;
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelCategoryName = channelCategoryName;
    }

    @Override
    public Fragment getItem(int position) {
        // The mode is fixed at construction, so every page of one adapter is the same fragment
        // type.
        if (!tvGuideMode) {
            String id = menuItems.get(position).getId();
            String title = menuItems.get(position).getTitle();
            int classFlag = LiveTvChannelsFragment.DEFAULT_STATE;
            Bundle bundle = new Bundle();
            // A new fragment is built on every call, with its arguments set before it is returned.
            Fragment fragment = new LiveTvChannelsFragment();
            bundle.putString("EXTRA_FILTER_ID", id);
            bundle.putString("EXTRA_FILTER_NAME", title);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            String id = menuItems.get(position).getId();
            String title = menuItems.get(position).getTitle();
            int classFlag = TvGuideDailyProgramListFragment.DEFAULT_STATE;
            Bundle bundle = new Bundle();
            Fragment fragment = new TvGuideDailyProgramListFragment();
            bundle.putString("EXTRA_FILTER_ID", id);
            // The channel fields are passed through as given and can be null.
            bundle.putString("EXTRA_CHANNEL_NO", channelNo);
            bundle.putString("EXTRA_CHANNEL_NAME", channelName);
            bundle.putString("EXTRA_CHANNEL_ID", channelId);
            bundle.putString("EXTRA_FILTER_NAME", title);
            bundle.putString("EXTRA_CHANNEL_CATEGORY_NAME", channelCategoryName);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        // An empty menu list gives zero pages.
        return menuItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return menuItems.get(position).getTitle();
    }
    @Override
    public PageArgs getPageArgs(int position) {
        // The array holds position, title, id and a final null slot.
        return new PageArgs(new Object[]{position, menuItems.get(position).getTitle(), menuItems.get(position).getId(), null});
    }
}
