/*
 * Links the category list and the error text of a PackageDetailFragment layout to its fields, and
 * clears them on unbind. Both views are required: a missing id or a view of the wrong type makes
 * the constructor throw.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.detail.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class PackageDetailFragment_ViewBinding implements Unbinder {
  public PackageDetailFragment target;

  public PackageDetailFragment_ViewBinding(PackageDetailFragment target, View source) {
    this.target = target;

    target.recyclerViewCategoryList = Utils.castView(Utils.findRequiredView(source, R.id.rvFeatureCategoryList, "field 'recyclerViewCategoryList'"), R.id.rvFeatureCategoryList, "field 'recyclerViewCategoryList'", RecyclerView.class);
    target.textView = Utils.castView(Utils.findRequiredView(source, R.id.error_message_tv, "field 'textView'"), R.id.error_message_tv, "field 'textView'", TextView.class);
  }

  @Override
  public final void unbind() {
    PackageDetailFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCategoryList = null;
    target.textView = null;
  }
}
