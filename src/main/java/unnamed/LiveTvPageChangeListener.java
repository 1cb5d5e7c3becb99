/*
 * Reports an analytics menu click each time the live TV pager selects a page, using the title of
 * the menu entry at that page.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.LiveTvChannelsActivity;

import java.util.ArrayList;

public final class LiveTvPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final LiveTvChannelsActivity activity;

    public LiveTvPageChangeListener(LiveTvChannelsActivity liveTvChannelsActivity) {
        this.activity = liveTvChannelsActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        // With a parent menu item, the path is built from its id and page i indexes its submenu;
        // for example, id 7 gives menu/top/{7}.
        if (this.activity.menuItem != null) {
            AnalyticsTracker.trackMenuClick(this.activity, new StringBuilder("menu/top/{").append(this.activity.menuItem.getId()).append("}").toString(), ((MenuListItem) this.activity.menuItem.getSubMenu().get(i)).getTitle(), null);
        } else {
            ArrayList menuItems = this.activity.menuItems;
            // The size check keeps a page index beyond the list from being reported; no path is
            // sent in this case.
            if (menuItems != null && !menuItems.isEmpty() && this.activity.menuItems.size() > i) {
                AnalyticsTracker.trackMenuClick(this.activity, null, ((MenuListItem) this.activity.menuItems.get(i)).getTitle(), null);
            }
        }
    }
}
