/*
 * Binds the activity's title, tabs, pager and sort button from its layout, and routes taps on the
 * search button to onClickSearch through a SearchClickListener. unbind clears those fields and
 * detaches that listener.
 */
package com.cyneria.iq.mobil.provider.view.sport.detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.obsalio.nmhms.R;

import butterknife.internal.Utils;

public class LiveSportsDetailActivity_ViewBinding implements Unbinder {
    public LiveSportsDetailActivity target;
    /**
     * Kept only so that unbind can remove the click listener from the search button.
     */
    public View searchView;

    public LiveSportsDetailActivity_ViewBinding(final LiveSportsDetailActivity target, View parent) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name only feeds the error message.
        target.textViewTitle = Utils.castView(Utils.findRequiredView(parent, R.id.tvTitle, "field 'textViewTitle'"), R.id.tvTitle, "field 'textViewTitle'", TextView.class);
        target.tabLayout = Utils.castView(Utils.findRequiredView(parent, com.cyneria.tod.mobil.R.id.tabsLayout, "field 'tabLayout'"), com.cyneria.tod.mobil.R.id.tabsLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPagerDetail = Utils.castView(Utils.findRequiredView(parent, com.cyneria.tod.mobil.R.id.vpDetail, "field 'viewPagerDetail'"), com.cyneria.tod.mobil.R.id.vpDetail, "field 'viewPagerDetail'", ViewPager.class);
        target.imageButtonSorting = Utils.castView(Utils.findRequiredView(parent, com.cyneria.tod.mobil.R.id.ib_sorting, "field 'imageButtonSorting'"), com.cyneria.tod.mobil.R.id.ib_sorting, "field 'imageButtonSorting'", ImageButton.class);
        // Looked up without a cast, because only its click listener is needed.
        searchView = Utils.findRequiredView(parent, com.cyneria.tod.mobil.R.id.ib_search, "method 'onClickSearch'");
        searchView.setOnClickListener(new SearchClickListener(target));
    }

    @Override
    public void unbind() {
        LiveSportsDetailActivity target = this.target;
        // A second unbind ends here, because target is nulled just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.textViewTitle = null;
        target.tabLayout = null;
        target.viewPagerDetail = null;
        target.imageButtonSorting = null;
        // Removing the listener drops the search button's reference to the activity through
        // SearchClickListener.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
