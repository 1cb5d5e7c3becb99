package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.cyneria.iq.mobil.provider.view.home.fragment.detail.fragments.PackageDetailHomeFragment;
import com.cyneria.iq.models.ShowCaseData;

/**
 * Tracks a swipe of the package page's poster pager, with the direction of the last scroll.
 */
public final class PosterPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PackageDetailHomeFragment fragment;
    public float lastPosition;
    public String direction = "";

    public PosterPageChangeListener(PackageDetailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        ShowCaseData showCaseData = fragment.bannerAdapter.items.get(position);
        AnalyticsTracker.trackSliderSwipe(fragment.getContext(), position, direction, showCaseData.getTitle(), showCaseData.getData());
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        // A growing position plus offset is a swipe to the left.
        direction = position + offset > lastPosition ? "left" : "right";
        lastPosition = position + offset;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
