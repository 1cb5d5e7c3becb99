/*
 * Reports banner swipes on the main screen to analytics. Scroll callbacks keep the latest
 * direction, and each page selection sends the selected item along with that direction.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.cyneria.iq.models.ShowCaseData;

public final class ShowCasePageChangeListener implements ViewPager.OnPageChangeListener {
    public float lastOffset;
    public final MainScreenFragment host;
    public String direction;

    @Override
    public final void onPageSelected(int position) {
        // Pager positions can exceed the list size, so the modulo maps them back: position 7 with
        // 5 items gives item 2. An empty list makes this throw an ArithmeticException.
        int index = position % this.host.bannerAdapter.items.size();
        ShowCaseData data = this.host.bannerAdapter.items.get(index);
        AnalyticsTracker.trackSliderSwipe(this.host.getContext(), index, this.direction, data.getTitle(), data.getData());
    }

    @Override
    public final void onPageScrollStateChanged(int value) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float f = (float) position + positionOffset;
        // Position plus offset rising from 2.1 to 2.3 records "left"; an equal or falling value
        // records "right".
        if (f > this.lastOffset) {
            this.direction = "left";
        } else {
            this.direction = "right";
        }

        this.lastOffset = f;
    }

    public ShowCasePageChangeListener(MainScreenFragment host) {
        super();
        this.host = host;
        // The direction stays empty until the first scroll, so a selection before any scroll
        // reports "".
        this.direction = "";
    }
}
