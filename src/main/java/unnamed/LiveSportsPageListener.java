/*
 * Follows page scrolling in the live sports showcase pager. It keeps the last combined scroll
 * position and derives a swipe direction from it. When a page is selected, it reports the matching
 * showcase item, its wrapped index and the most recent direction to AnalyticsTracker.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.cyneria.iq.mobil.provider.view.sport.LiveSportsFragment;
import com.cyneria.iq.models.ShowCaseData;

/**
 * Tracks page changes in the live sports showcase ViewPager.
 */
public final class LiveSportsPageListener implements ViewPager.OnPageChangeListener {

    public final LiveSportsFragment fragment;
    /**
     * Combined position plus offset from the previous scroll callback; it starts at 0.
     */
    public float lastOffset;
    public String direction;

    public LiveSportsPageListener(LiveSportsFragment fragment) {
        this.fragment = fragment;
        // Starts empty, so a selection reported before any scroll callback sends "" as the
        // direction.
        this.direction = "";
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    // Records the scroll direction from the change of the page offset
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Page 2 scrolled a quarter of the way gives 2.25. An unchanged value counts as "right",
        // because only a strict increase gives "left".
        float currentOffset = positionOffset + (float) position;
        if (currentOffset > this.lastOffset) {
            this.direction = "left";
        } else {
            this.direction = "right";
        }

        this.lastOffset = currentOffset;
    }

    @Override
    public final void onPageSelected(int position) {
        // The pager position wraps onto the adapter's item list, so position 7 with 3 items picks
        // item 1. An empty list makes the modulo throw ArithmeticException.
        int realPosition = position % this.fragment.showCaseAdapter.items.size();
        ShowCaseData showCase = this.fragment.showCaseAdapter.items.get(realPosition);
        AnalyticsTracker.trackSliderSwipe(this.fragment.getContext(), realPosition, this.direction, showCase.getTitle(), showCase.getData());
    }
}
