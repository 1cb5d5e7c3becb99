/*
 * Binds StartingMatchFragment's fifteen annotated view fields, the app bar, the scroll view, the
 * buttons, the info texts, the status-bar spacers, the list, the busy wheel, the error text and
 * the shimmer, to views found by id under the given root. unbind clears the same fifteen fields.
 * The pager and the page indicator are not bound here, since the fragment looks them up itself.
 * Any missing id or mismatched view class throws while the binding is being built, so the layout
 * must contain every one of these ids.
 */
package com.cyneria.iq.mobil.provider.view.sport.match;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.tod.mobil.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.Utils;

public class StartingMatchFragment_ViewBinding implements Unbinder {
  public StartingMatchFragment target;

  public StartingMatchFragment_ViewBinding(StartingMatchFragment target, View source) {
    this.target = target;

    // Each assignment looks up a required id under source and casts it to the field's type. A
    // failure throws an exception that names the field.
    target.imageViewBackButton = Utils.castView(Utils.findRequiredView(source, R.id.ivBackButton, "field 'imageViewBackButton'"), R.id.ivBackButton, "field 'imageViewBackButton'", ImageView.class);
    target.imageButtonRemoteController = Utils.castView(Utils.findRequiredView(source, R.id.ib_remote_controller, "field 'imageButtonRemoteController'"), R.id.ib_remote_controller, "field 'imageButtonRemoteController'", ImageButton.class);
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.nsv_starting_match, "field 'scrollView'"), R.id.nsv_starting_match, "field 'scrollView'", NestedScrollView.class);
    target.spaceForStatusBar = Utils.castView(Utils.findRequiredView(source, R.id.s_for_status_bar, "field 'spaceForStatusBar'"), R.id.s_for_status_bar, "field 'spaceForStatusBar'", Space.class);
    target.imageButtonLogin = Utils.castView(Utils.findRequiredView(source, R.id.ib_login, "field 'imageButtonLogin'"), R.id.ib_login, "field 'imageButtonLogin'", ImageButton.class);
    // No cast is needed here because the field's type is plain View.
    target.viewForTranslucentStatusBar = Utils.findRequiredView(source, R.id.v_for_translucent_status_bar, "field 'viewForTranslucentStatusBar'");
    target.textViewInfoTop = Utils.castView(Utils.findRequiredView(source, R.id.tv_info_top, "field 'textViewInfoTop'"), R.id.tv_info_top, "field 'textViewInfoTop'", TextView.class);
    target.textViewInfoBottom = Utils.castView(Utils.findRequiredView(source, R.id.tv_info_bottom, "field 'textViewInfoBottom'"), R.id.tv_info_bottom, "field 'textViewInfoBottom'", TextView.class);
    target.buttonContinueBeinConnect = Utils.castView(Utils.findRequiredView(source, R.id.b_continue, "field 'buttonContinueBeinConnect'"), R.id.b_continue, "field 'buttonContinueBeinConnect'", Button.class);
    target.buttonPackageDetail = Utils.castView(Utils.findRequiredView(source, R.id.b_package_detail, "field 'buttonPackageDetail'"), R.id.b_package_detail, "field 'buttonPackageDetail'", Button.class);
    target.recyclerViewCategoryList = Utils.castView(Utils.findRequiredView(source, R.id.rvFeatureCategoryList, "field 'recyclerViewCategoryList'"), R.id.rvFeatureCategoryList, "field 'recyclerViewCategoryList'", RecyclerView.class);
    target.busyWheel = Utils.castView(Utils.findRequiredView(source, R.id.busyWheel, "field 'busyWheel'"), R.id.busyWheel, "field 'busyWheel'", BusyWheel.class);
    target.contentErrorMessage = Utils.castView(Utils.findRequiredView(source, R.id.content_status, "field 'contentErrorMessage'"), R.id.content_status, "field 'contentErrorMessage'", TextView.class);
    target.shimmerFrameLayout = Utils.castView(Utils.findRequiredView(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'"), R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public final void unbind() {
    StartingMatchFragment target = this.target;
    // An unbind on an already cleared binding throws here instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this check catch every later call.
    this.target = null;

    // Releasing all fifteen references stops the fragment from holding views after its view is
    // destroyed.
    target.imageViewBackButton = null;
    target.imageButtonRemoteController = null;
    target.appBarLayout = null;
    target.scrollView = null;
    target.spaceForStatusBar = null;
    target.imageButtonLogin = null;
    target.viewForTranslucentStatusBar = null;
    target.textViewInfoTop = null;
    target.textViewInfoBottom = null;
    target.buttonContinueBeinConnect = null;
    target.buttonPackageDetail = null;
    target.recyclerViewCategoryList = null;
    target.busyWheel = null;
    target.contentErrorMessage = null;
    target.shimmerFrameLayout = null;
  }
}
