/*
 * Links the category list, poster pager and page indicator of a PackageDetailHomeFragment layout
 * to its fields, and sets them to null again on unbind. Each view is looked up by id in the given
 * root and checked against its expected type, so a missing or mismatched view makes the
 * constructor throw. unbind works once and throws on a second call.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.detail.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;
import com.viewpagerindicator.CirclePageIndicator;

import butterknife.internal.Utils;

public class PackageDetailHomeFragment_ViewBinding implements Unbinder {
  public PackageDetailHomeFragment target;

  public PackageDetailHomeFragment_ViewBinding(PackageDetailHomeFragment target, View source) {
    this.target = target;

    target.recyclerViewCategoryList = Utils.castView(Utils.findRequiredView(source, R.id.rvFeatureCategoryList, "field 'recyclerViewCategoryList'"), R.id.rvFeatureCategoryList, "field 'recyclerViewCategoryList'", RecyclerView.class);
    target.viewPagerPosters = Utils.castView(Utils.findRequiredView(source, R.id.vpPoster, "field 'viewPagerPosters'"), R.id.vpPoster, "field 'viewPagerPosters'", ViewPager.class);
    // The indicator's class comes from the viewpagerindicator library, so the layout must declare
    // a view of that type at this id.
    target.circlePageIndicator = Utils.castView(Utils.findRequiredView(source, R.id.indicator, "field 'circlePageIndicator'"), R.id.indicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
  }

  @Override
  public final void unbind() {
    PackageDetailHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCategoryList = null;
    target.viewPagerPosters = null;
    target.circlePageIndicator = null;
  }
}
