package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailFragment;
import com.cyneria.iq.models.ShowCaseData;

/**
 * Works out the swipe direction from successive onPageScrolled positions and reports each selected
 * page to AnalyticsTracker with the most recent direction. Swipe refresh stays enabled only while
 * the pager is idle. direction is "" until the first scroll callback.
 */
public final class MenuPageChangeListener implements ViewPager.OnPageChangeListener {
    public float lastPosition;
    public final MenuDetailFragment fragment;
    public String direction;

    public MenuPageChangeListener(MenuDetailFragment fragment) {
        this.fragment = fragment;
        this.direction = "";
    }

    @Override
    public final void onPageSelected(int page) {
        // The modulo wraps the page index into the item range: page 7 with 5 items gives item 2.
        int position = page % MenuDetailFragment.getShowCaseAdapter(fragment).items.size();
        ShowCaseData showCaseData = MenuDetailFragment.getShowCaseAdapter(fragment).items.get(position);
        AnalyticsTracker.trackSliderSwipe(fragment.getContext(), position, this.direction, showCaseData.getTitle(), showCaseData.getData());
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A combined position that rises since the last call, such as 2.3 after 2.1, records
        // "left"; an equal or lower value records "right". lastPosition starts at 0.
        if (position + positionOffset > this.lastPosition) {
            this.direction = "left";
        } else {
            this.direction = "right";
        }
        this.lastPosition = position + positionOffset;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Refresh is enabled only in the idle scroll state.
        fragment.swipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
    }
}
