/*
 * App bar offset listener serving two fragments, chosen by mode: mode 0 drives a
 * MenuDetailFragment, any other mode a StartingMatchFragment. Both compare the absolute offset
 * with the bar's total scroll range, where offset 0 means fully expanded and an absolute offset
 * equal to the range means fully collapsed.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailFragment;
import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchFragment;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int mode;
    public final BaseFragment owner;

    public ToolbarOffsetListener(BaseFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        switch (this.mode) {
            case 0: {
                MenuDetailFragment menuDetailFragment = (MenuDetailFragment) this.owner;
                int defaultTabIndex = MenuDetailFragment.DEFAULT_TAB_INDEX;
                int scrolled = Math.abs(verticalOffset);
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                try {
                    // Pull-to-refresh works only while the bar is fully expanded; a null view
                    // reached here is caught and printed instead of crashing.
                    menuDetailFragment.swipeRefreshLayout.setEnabled(verticalOffset == 0);
                    // The status-bar view shows only when the bar is fully collapsed.
                    if (scrolled == totalScrollRange) {
                        menuDetailFragment.viewForTranslucentStatusBar.setVisibility(View.VISIBLE);
                    } else {
                        menuDetailFragment.viewForTranslucentStatusBar.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                // owner must be a StartingMatchFragment here or the cast throws
                // ClassCastException.
                StartingMatchFragment startingMatchFragment = (StartingMatchFragment) this.owner;
                int defaultTab = StartingMatchFragment.defaultTab;
                int scrolled = Math.abs(verticalOffset);
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Integer halving: with a range of 300 the status-bar view is hidden once 150
                // pixels are scrolled, and this branch never shows it again.
                if (scrolled >= totalScrollRange / 2) {
                    startingMatchFragment.viewForTranslucentStatusBar.setVisibility(View.GONE);
                }
                if (verticalOffset == 0) {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) startingMatchFragment.scrollView.getLayoutParams();
                    // Fully expanded pulls the scroll view up by 40 dp through a negative top
                    // margin; the params must be set back for the change to apply.
                    layoutParams.setMargins(0, AppUtils.dpToPx(startingMatchFragment.scrollView.getContext(), -40.0f), 0, 0);
                    startingMatchFragment.scrollView.setLayoutParams(layoutParams);
                    return;
                } else if (scrolled == totalScrollRange) {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) startingMatchFragment.scrollView.getLayoutParams();
                    // Fully collapsed clears the margin, while offsets in between keep whatever
                    // margin was last set.
                    layoutParams.setMargins(0, 0, 0, 0);
                    startingMatchFragment.scrollView.setLayoutParams(layoutParams);
                    return;
                } else {
                    return;
                }
        }
    }
}
