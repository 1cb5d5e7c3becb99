/*
 * Butter Knife binding for the fragment. It finds the list, busy wheel, info text and remove
 * button in the inflated layout, failing if any is missing. It routes the button's clicks to
 * onClickRemoveListButton through RemoveListClickListener. unbind nulls the fragment's view fields
 * and detaches that listener.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list.watched;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class WatchedListFragment_ViewBinding implements Unbinder {
  public WatchedListFragment target;

  /**
   * Kept apart from target.btnRemoveList so that unbind can still remove the listener after the
   * fragment's field has been nulled.
   */
  public View removeListView;

  public WatchedListFragment_ViewBinding(WatchedListFragment target, View source) {
    this.target = target;

    target.recyclerViewCategoryList = Utils.castView(Utils.findRequiredView(source, R.id.rvProductList, "field 'recyclerViewCategoryList'"), R.id.rvProductList, "field 'recyclerViewCategoryList'", RecyclerView.class);
    target.busyWheel = Utils.castView(Utils.findRequiredView(source, R.id.busyWheel, "field 'busyWheel'"), R.id.busyWheel, "field 'busyWheel'", BusyWheel.class);
    target.tvListInfo = Utils.castView(Utils.findRequiredView(source, R.id.tvListInfo, "field 'tvListInfo'"), R.id.tvListInfo, "field 'tvListInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_remove_list, "field 'btnRemoveList' and method 'onClickRemoveListButton'");
    target.btnRemoveList = Utils.castView(view, R.id.btn_remove_list, "field 'btnRemoveList'", Button.class);
    removeListView = view;
    view.setOnClickListener(new RemoveListClickListener(target));
  }

  @Override
  public void unbind() {
    WatchedListFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCategoryList = null;
    target.busyWheel = null;
    target.tvListInfo = null;
    target.btnRemoveList = null;

    // Clearing the listener drops the button's reference to the listener, which holds the
    // fragment.
    removeListView.setOnClickListener(null);
    removeListView = null;
  }
}
