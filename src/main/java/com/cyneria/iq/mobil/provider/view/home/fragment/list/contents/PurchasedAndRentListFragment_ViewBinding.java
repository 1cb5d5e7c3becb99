/*
 * ButterKnife binding for PurchasedAndRentListFragment. The constructor finds the recycler view,
 * the busy wheel and the info text by id in the inflated layout and stores them in the fragment's
 * fields; unbind sets those fields back to null. findRequiredView raises an error if an id is
 * missing from the layout, and castView raises one if the view has another type.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list.contents;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class PurchasedAndRentListFragment_ViewBinding implements Unbinder {
  public PurchasedAndRentListFragment target;

  public PurchasedAndRentListFragment_ViewBinding(PurchasedAndRentListFragment target,
      View source) {
    this.target = target;

    target.recyclerViewCategoryList = Utils.castView(Utils.findRequiredView(source, R.id.rvProductList, "field 'recyclerViewCategoryList'"), R.id.rvProductList, "field 'recyclerViewCategoryList'", RecyclerView.class);
    target.busyWheel = Utils.castView(Utils.findRequiredView(source, R.id.busyWheel, "field 'busyWheel'"), R.id.busyWheel, "field 'busyWheel'", BusyWheel.class);
    target.tvListInfo = Utils.castView(Utils.findRequiredView(source, R.id.tvListInfo, "field 'tvListInfo'"), R.id.tvListInfo, "field 'tvListInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchasedAndRentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call reaches the check above and
    // throws IllegalStateException.
    this.target = null;

    target.recyclerViewCategoryList = null;
    target.busyWheel = null;
    target.tvListInfo = null;
  }
}
