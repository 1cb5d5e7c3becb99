/*
 * Binds the views of MenuDetailFragment's layout to the fragment's fields, and later clears them,
 * through ButterKnife's Unbinder contract. The constructor looks up each view by id in the
 * inflated fragment view and writes it straight into a field of the fragment. unbind nulls those
 * same fields again. The two calls must come in that order and only once each: a missing id or a
 * wrong view type fails while binding, and a second unbind throws.
 */
package com.cyneria.iq.mobil.provider.view.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.util.LoopingCirclePageIndicator;
import com.cyneria.tod.mobil.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import butterknife.internal.Utils;


/**
 * Each field assigned in the constructor has a matching null assignment in unbind. Keep the two
 * lists in step when a binding is added or removed.
 */
public class MenuDetailFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind treats null as "already unbound".
     */
    public MenuDetailFragment fragment;

    public MenuDetailFragment_ViewBinding(MenuDetailFragment target, View fragmentView) {
        this.fragment = target;

        // findRequiredView fails at once if the id is absent from the layout. castView fails if
        // the view is not of the requested class. The description string names the field in both
        // failure messages.
        target.tabLayout = Utils.castView(Utils.findRequiredView(fragmentView, R.id.htab_tabs, "field 'tabLayout'"), R.id.htab_tabs, "field 'tabLayout'", TabLayout.class);
        // This id is resolved from a different R class than the other bindings, so the layout must
        // contain a view carrying that id.
        target.textViewTitle = Utils.castView(Utils.findRequiredView(fragmentView, com.obsalio.nmhms.R.id.tvTitle, "field 'textViewTitle'"), com.obsalio.nmhms.R.id.tvTitle, "field 'textViewTitle'", TextView.class);
        target.imageViewTitle = Utils.castView(Utils.findRequiredView(fragmentView, R.id.ivTitle, "field 'imageViewTitle'"), R.id.ivTitle, "field 'imageViewTitle'", ImageView.class);
        target.viewPagerPosters = Utils.castView(Utils.findRequiredView(fragmentView, R.id.vpPoster, "field 'viewPagerPosters'"), R.id.vpPoster, "field 'viewPagerPosters'", ViewPager.class);
        target.recyclerViewCategoryList = Utils.castView(Utils.findRequiredView(fragmentView, R.id.rvFeatureCategoryList, "field 'recyclerViewCategoryList'"), R.id.rvFeatureCategoryList, "field 'recyclerViewCategoryList'", RecyclerView.class);
        target.busyWheel = Utils.castView(Utils.findRequiredView(fragmentView, R.id.busyWheel, "field 'busyWheel'"), R.id.busyWheel, "field 'busyWheel'", BusyWheel.class);
        target.circlePageIndicator = Utils.castView(Utils.findRequiredView(fragmentView, R.id.indicator, "field 'circlePageIndicator'"), R.id.indicator, "field 'circlePageIndicator'", LoopingCirclePageIndicator.class);
        target.imageButtonLogin = Utils.castView(Utils.findRequiredView(fragmentView, R.id.ib_login, "field 'imageButtonLogin'"), R.id.ib_login, "field 'imageButtonLogin'", ImageButton.class);
        target.spaceForStatusBar = Utils.castView(Utils.findRequiredView(fragmentView, R.id.s_for_status_bar, "field 'spaceForStatusBar'"), R.id.s_for_status_bar, "field 'spaceForStatusBar'", Space.class);
        // Kept as a plain View with no cast, so any view type with this id is accepted.
        target.viewForTranslucentStatusBar = Utils.findRequiredView(fragmentView, R.id.v_for_translucent_status_bar, "field 'viewForTranslucentStatusBar'");
        target.containerContinueWatching = Utils.castView(Utils.findRequiredView(fragmentView, R.id.containerContinueWatching, "field 'containerContinueWatching'"), R.id.containerContinueWatching, "field 'containerContinueWatching'", FrameLayout.class);
        target.imageViewBackButton = Utils.castView(Utils.findRequiredView(fragmentView, R.id.ivBackButton, "field 'imageViewBackButton'"), R.id.ivBackButton, "field 'imageViewBackButton'", ImageView.class);
        target.imageButtonRemoteController = Utils.castView(Utils.findRequiredView(fragmentView, R.id.ib_remote_controller, "field 'imageButtonRemoteController'"), R.id.ib_remote_controller, "field 'imageButtonRemoteController'", ImageButton.class);
        target.appBarLayout = Utils.castView(Utils.findRequiredView(fragmentView, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(fragmentView, R.id.srl_refresh, "field 'swipeRefreshLayout'"), R.id.srl_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.buttonSearch = Utils.castView(Utils.findRequiredView(fragmentView, R.id.ib_search, "field 'buttonSearch'"), R.id.ib_search, "field 'buttonSearch'", ImageButton.class);
        // Last binding. A view added to the fragment needs both a line here and a null assignment
        // in unbind.
        target.secureDeviceTest = Utils.castView(Utils.findRequiredView(fragmentView, R.id.ib_secure_device_test, "field 'secureDeviceTest'"), R.id.ib_secure_device_test, "field 'secureDeviceTest'", ImageButton.class);
    }

    @Override
    public final void unbind() {
        MenuDetailFragment target = this.fragment;
        // A null target means unbind has already run, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The binding's link is dropped before the fields are cleared, so any later unbind hits
        // the check above.
        this.fragment = null;

        target.tabLayout  = null;
        target.textViewTitle = null;
        target.imageViewTitle = null;
        target.viewPagerPosters = null;
        target.recyclerViewCategoryList = null;
        target.busyWheel = null;
        target.circlePageIndicator = null;
        target.imageButtonLogin = null;
        target.spaceForStatusBar = null;
        target.viewForTranslucentStatusBar = null;
        target.containerContinueWatching = null;
        target.imageViewBackButton = null;
        target.imageButtonRemoteController = null;
        target.appBarLayout = null;
        target.swipeRefreshLayout = null;
        target.buttonSearch = null;
        target.secureDeviceTest = null;
    }

}
