/*
 * Connects LiveSportsFragment's fourteen view fields to the views of an inflated layout and clears
 * them again. The constructor looks up each view by id in the given root and stores it on the
 * fragment. An absent view, or one of the wrong type, raises an error that names the field. unbind
 * releases the views by nulling every field and the stored target. It can run only once per
 * binding.
 */
package com.cyneria.iq.mobil.provider.view.sport;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.util.LoopingCirclePageIndicator;
import com.cyneria.tod.mobil.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import butterknife.internal.Utils;


public class LiveSportsFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; set to null by unbind, which marks the binding as cleared.
     */
    public LiveSportsFragment target;

    public LiveSportsFragment_ViewBinding(LiveSportsFragment target, View source) {
        this.target = target;

        // findRequiredView fails if no view with this id exists under source, and castView fails
        // if the view is not of the field's type; the quoted text names the field in that error.
        target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabsLayout, "field 'tabLayout'"), R.id.tabsLayout, "field 'tabLayout'", TabLayout.class);
        target.textViewTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'textViewTitle'"), R.id.tvTitle, "field 'textViewTitle'", TextView.class);
        target.imageViewTitle = Utils.castView(Utils.findRequiredView(source, R.id.ivTitle, "field 'imageViewTitle'"), R.id.ivTitle, "field 'imageViewTitle'", ImageView.class);
        target.viewPagerPosters = Utils.castView(Utils.findRequiredView(source, R.id.vpPoster, "field 'viewPagerPosters'"), R.id.vpPoster, "field 'viewPagerPosters'", ViewPager.class);
        target.recyclerViewCategoryList = Utils.castView(Utils.findRequiredView(source, R.id.rvFeatureCategoryList, "field 'recyclerViewCategoryList'"), R.id.rvFeatureCategoryList, "field 'recyclerViewCategoryList'", RecyclerView.class);
        target.busyWheel = Utils.castView(Utils.findRequiredView(source, R.id.busyWheel, "field 'busyWheel'"), R.id.busyWheel, "field 'busyWheel'", BusyWheel.class);
        target.circlePageIndicator = Utils.castView(Utils.findRequiredView(source, R.id.indicator, "field 'circlePageIndicator'"), R.id.indicator, "field 'circlePageIndicator'", LoopingCirclePageIndicator.class);
        target.imageButtonLogin = Utils.castView(Utils.findRequiredView(source, R.id.ib_login, "field 'imageButtonLogin'"), R.id.ib_login, "field 'imageButtonLogin'", ImageButton.class);
        target.spaceForStatusBar = Utils.castView(Utils.findRequiredView(source, R.id.s_for_status_bar, "field 'spaceForStatusBar'"), R.id.s_for_status_bar, "field 'spaceForStatusBar'", Space.class);
        // No cast is needed here because the field is declared as a plain View.
        target.viewForTranslucentStatusBar = Utils.findRequiredView(source, R.id.v_for_translucent_status_bar, "field 'viewForTranslucentStatusBar'");
        target.imageViewBackButton = Utils.castView(Utils.findRequiredView(source, R.id.ivBackButton, "field 'imageViewBackButton'"), R.id.ivBackButton, "field 'imageViewBackButton'", ImageView.class);
        target.imageButtonRemoteController = Utils.castView(Utils.findRequiredView(source, R.id.ib_remote_controller, "field 'imageButtonRemoteController'"), R.id.ib_remote_controller, "field 'imageButtonRemoteController'", ImageButton.class);
        target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.imageButtonSearch = Utils.castView(Utils.findRequiredView(source, R.id.ib_search, "field 'imageButtonSearch'"), R.id.ib_search, "field 'imageButtonSearch'", ImageButton.class);
    }

    @Override
    public void unbind() {
        LiveSportsFragment target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so the binding no longer holds the fragment.
        this.target = null;

        // Every bound field is nulled so the fragment keeps no views once they are gone. Code that
        // still uses a field afterwards must check for null, as showBanners does for the pager.
        target.tabLayout = null;
        target.textViewTitle = null;
        target.imageViewTitle = null;
        target.viewPagerPosters = null;
        target.recyclerViewCategoryList = null;
        target.busyWheel = null;
        target.circlePageIndicator = null;
        target.imageButtonLogin = null;
        target.spaceForStatusBar = null;
        target.viewForTranslucentStatusBar = null;
        target.imageViewBackButton = null;
        target.imageButtonRemoteController = null;
        target.appBarLayout = null;
        target.imageButtonSearch = null;
    }
}
