/*
 * Connects ContinueWatchingFragment to its inflated layout. The constructor looks up each required
 * view, assigns it to the fragment's field and attaches the detail click listener to the item
 * layout. unbind reverses every one of these steps, and it may run only once.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.main.continuewatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class ContinueWatchingFragment_ViewBinding implements Unbinder {
  public ContinueWatchingFragment fragment;

  public View layoutItemView;

  public ContinueWatchingFragment_ViewBinding(ContinueWatchingFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view has a different type; the quoted text names the field in the error message.
    fragment.recyclerViewContentList = Utils.castView(Utils.findRequiredView(source, R.id.rvContentList, "field 'recyclerViewContentList'"), R.id.rvContentList, "field 'recyclerViewContentList'", RecyclerView.class);
    fragment.busyWheel = Utils.castView(Utils.findRequiredView(source, R.id.busyWheel, "field 'busyWheel'"), R.id.busyWheel, "field 'busyWheel'", BusyWheel.class);
    View view = Utils.findRequiredView(source, R.id.layoutItem, "method 'onClickDetail'");
    layoutItemView = view;
    view.setOnClickListener(new ContinueWatchingFragment_ViewBinding$DetailClickListener(fragment));
  }

  @Override
  public void unbind() {
    ContinueWatchingFragment fragment = this.fragment;
    // The first unbind nulls this.fragment, so any later call fails here rather than touching
    // cleared views.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerViewContentList = null;
    fragment.busyWheel = null;

    // Removing the listener means the layout view no longer keeps the fragment reachable through
    // it.
    layoutItemView.setOnClickListener(null);
    layoutItemView = null;
  }
}
