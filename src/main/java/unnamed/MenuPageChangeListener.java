package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailFragment;
import com.cyneria.iq.models.ShowCaseData;

public final class MenuPageChangeListener implements ViewPager.OnPageChangeListener {
    public float lastPosition;
    public final MenuDetailFragment fragment;
    public String direction;

    public MenuPageChangeListener(MenuDetailFragment fragment) {
        this.fragment = fragment;
        this.direction = "";
    }

    @Override
    public final void onPageSelected(int i) {
        // The modulo maps a looping page index onto an item. The item list must not be empty.
        int position = i % MenuDetailFragment.getShowCaseAdapter(fragment).items.size();
        ShowCaseData showCaseData = MenuDetailFragment.getShowCaseAdapter(fragment).items.get(position);
        // Direction is whatever the latest scroll callback recorded.
        AnalyticsTracker.trackSliderSwipe(fragment.getContext(), position, this.direction, showCaseData.getTitle(), showCaseData.getData());
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        // Compares position plus offset with the previous value. No change counts as right.
        if (((float) i) + f > this.lastPosition) {
            this.direction = "left";
        } else {
            this.direction = "right";
        }
        this.lastPosition = ((float) i) + f;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // Refresh is enabled only in scroll state 0, the idle state.
        fragment.swipeRefreshLayout.setEnabled(i == 0);
    }
}
