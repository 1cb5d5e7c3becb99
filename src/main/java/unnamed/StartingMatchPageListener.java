package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchFragment;

/**
 * Keeps the banner pager's shown page as the fragment's selectedIndex. The page indicator follows
 * the pager on its own, through setViewPager.
 */
public final class StartingMatchPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final StartingMatchFragment fragment;

    public StartingMatchPageListener(StartingMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.selectedIndex = position;
    }
}
