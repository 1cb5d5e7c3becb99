/*
 * Binds PackageDetailActivity's title, tab layout and pager fields and the search button's click
 * listener to the inflated view tree, and clears them again in unbind. Each lookup throws if its
 * id is missing from the layout or resolves to the wrong view type, so a layout mismatch fails
 * when the activity binds.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.packets;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.obsalio.nmhms.R;
import butterknife.internal.Utils;


public class PackageDetailActivity_ViewBinding implements Unbinder {
  public PackageDetailActivity target;

  public View viewSearch;

  public PackageDetailActivity_ViewBinding(PackageDetailActivity target, View source) {
    this.target = target;

    // tvTitle is resolved through com.obsalio.nmhms.R, while the other ids come from the app's own
    // R class.
    target.textViewTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'textViewTitle'"), R.id.tvTitle, "field 'textViewTitle'", TextView.class);
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, com.cyneria.tod.mobil.R.id.tabsLayout, "field 'tabLayout'"), com.cyneria.tod.mobil.R.id.tabsLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPagerDetail = Utils.castView(Utils.findRequiredView(source, com.cyneria.tod.mobil.R.id.vpDetail, "field 'viewPagerDetail'"), com.cyneria.tod.mobil.R.id.vpDetail, "field 'viewPagerDetail'", ViewPager.class);
    View view = Utils.findRequiredView(source, com.cyneria.tod.mobil.R.id.ib_search, "method 'onClickSearch'");
    // Only the search view is kept, because it is the only view whose listener unbind has to
    // detach.
    viewSearch = view;
    view.setOnClickListener(new PackageDetailActivity_ViewBinding$SearchClickListener(target));
  }

  @Override
  public void unbind() {
    PackageDetailActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.tabLayout = null;
    target.viewPagerDetail = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
