/*
 * Receives a showcase model and builds the main screen's banner carousel from it: a pager adapter
 * over the showcase items, a view pager found in the fragment view, and a page indicator bound to
 * it that updates the title as pages are selected. Once a result arrives, the showcase progress
 * view is set invisible whatever the outcome. onStart only checks that the fragment is non-null.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cyneria.iq.models.ShowCaseData;
import com.cyneria.iq.models.ShowCaseModel;
import com.cyneria.tod.mobil.R;

import java.util.List;
import java.util.Objects;

public final class ShowCaseCallback2 implements ValueCallback2 {
    public final MainScreenFragment fragment;

    public ShowCaseCallback2(MainScreenFragment mainScreenFragment) {
        this.fragment = mainScreenFragment;
    }

    @Override
    public final void onStart() {
        MainScreenFragment mainScreenFragment = fragment;
        LinearLayout linearLayout = MainScreenFragment.categoryButtonsHolder;
        Objects.requireNonNull(mainScreenFragment);
    }

    @Override
    public final void onResult(Object result) {
        // The result must be a ShowCaseModel, or the cast throws ClassCastException.
        final List<ShowCaseData> showCaseData = ((ShowCaseModel)result).getShowCaseData();
        // With no data or no attached activity, the progress view is hidden (View.INVISIBLE) and
        // nothing else is set up.
        if (showCaseData == null || fragment.getActivity() == null) {
            fragment.prgsMainScreenShowCase.setVisibility(View.INVISIBLE);
            return;
        }
        MainScreenFragment mainScreenFragment = fragment;
        // The adapter uses the activity's support fragment manager, which is why a missing
        // activity stops the setup above.
        mainScreenFragment.bannerAdapter = new BannerPagerAdapter(mainScreenFragment.getActivity().getSupportFragmentManager(), showCaseData);
        mainScreenFragment = fragment;
        mainScreenFragment.viewPager = mainScreenFragment.fragmentView.findViewById(R.id.pager);
        fragment.viewPager.setAdapter(fragment.bannerAdapter);
        // The touch listener receives this callback.
        fragment.viewPager.setOnTouchListener(new TouchParentListener(this));
        fragment.prgsMainScreenShowCase.setVisibility(View.INVISIBLE);
        mainScreenFragment = fragment;
        mainScreenFragment.pageIndicator = mainScreenFragment.fragmentView.findViewById(R.id.indicator);
        // The pager already has its adapter when the indicator is bound to it.
        fragment.pageIndicator.setViewPager(fragment.viewPager);
        fragment.pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageSelected(int position) {
                // Skips the title update for an empty list. Otherwise position must index into
                // showCaseData.
                if (showCaseData.size() <= 0) {
                    return;
                }
                // position comes from the pager, whose pages are built from showCaseData, so it
                // indexes that same list.
                fragment.txtShowCaseTitle.setText(showCaseData.get(position).getTitle());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Asks the indicator to treat page 0 as selected right after setup.
        fragment.pageIndicator.onPageSelected(0);
    }
}
