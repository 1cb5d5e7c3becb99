/*
 * Connects FavoriteListFragment to its inflated layout. The constructor looks up the four required
 * views, assigns them to the fragment's fields and attaches the remove click listener. unbind
 * nulls those fields and detaches the listener, and it may be called only once.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.main.favorite;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class FavoriteListFragment_ViewBinding implements Unbinder {
  public FavoriteListFragment fragment;

  public View removeListView;

  public FavoriteListFragment_ViewBinding(FavoriteListFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredView throws when the id is absent and castView throws on a type mismatch; the
    // quoted text names the field in the error.
    fragment.recyclerViewCategoryList = Utils.castView(Utils.findRequiredView(source, R.id.rvProductList, "field 'recyclerViewCategoryList'"), R.id.rvProductList, "field 'recyclerViewCategoryList'", RecyclerView.class);
    fragment.busyWheel = Utils.castView(Utils.findRequiredView(source, R.id.busyWheel, "field 'busyWheel'"), R.id.busyWheel, "field 'busyWheel'", BusyWheel.class);
    fragment.tvListInfo = Utils.castView(Utils.findRequiredView(source, R.id.tvListInfo, "field 'tvListInfo'"), R.id.tvListInfo, "field 'tvListInfo'", TextView.class);
    // One lookup serves both the btnRemoveList field and the click handler, so the error text
    // names both.
    View view = Utils.findRequiredView(source, R.id.btn_remove_list, "field 'btnRemoveList' and method 'onClickRemoveListButton'");
    fragment.btnRemoveList = Utils.castView(view, R.id.btn_remove_list, "field 'btnRemoveList'", Button.class);
    // Kept so unbind can detach the listener even after the fragment's btnRemoveList field has
    // been nulled.
    removeListView = view;
    view.setOnClickListener(new FavoriteListFragment_ViewBinding$RemoveClickListener(fragment));
  }

  @Override
  public void unbind() {
    FavoriteListFragment fragment = this.fragment;
    // The first unbind clears this.fragment, so a second call fails here instead of dereferencing
    // cleared views.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerViewCategoryList = null;
    fragment.busyWheel = null;
    fragment.tvListInfo = null;
    fragment.btnRemoveList = null;

    // Detaching the listener drops the view's reference to the fragment held through the click
    // listener.
    removeListView.setOnClickListener(null);
    removeListView = null;
  }
}
