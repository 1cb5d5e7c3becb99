package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.sport.detail.LiveSportsDetailActivity;

import java.util.List;

/**
 * Shows the sort button only while the matches-of-the-week tab is selected. The pager adapter is
 * not needed for that.
 */
public final class DetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final LiveSportsDetailActivity activity;
    public final List<MenuListItem> subMenuList;

    public DetailPageChangeListener(LiveSportsDetailActivity activity, List<MenuListItem> subMenuList, SectionPagerAdapter pagerAdapter) {
        this.activity = activity;
        this.subMenuList = subMenuList;
    }

    @Override
    public void onPageSelected(int position) {
        activity.imageButtonSorting.setVisibility(activity.isMatchesOfWeekItem(subMenuList, position) ? View.VISIBLE : View.GONE);
    }
}
