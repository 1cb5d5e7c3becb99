/*
 * Connects LiveChannelQuickListFragment to its layout. The constructor looks up the RecyclerView,
 * the open and close buttons and the channel list container by id in the source view, and unbind
 * clears all four fields. Each lookup throws if its id is missing or the view has another type, so
 * the layout must contain every one of them.
 */
package com.cyneria.iq.mobil.provider.view.channel.quick;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class LiveChannelQuickListFragment_ViewBinding implements Unbinder {
  public LiveChannelQuickListFragment target;

  public LiveChannelQuickListFragment_ViewBinding(LiveChannelQuickListFragment target, View source) {
    this.target = target;

    // These fields must be set before the fragment's setupViews, which uses them without null
    // checks.
    target.recyclerViewQuickList = Utils.castView(Utils.findRequiredView(source, R.id.recyclerQuickList, "field 'recyclerViewQuickList'"), R.id.recyclerQuickList, "field 'recyclerViewQuickList'", RecyclerView.class);
    target.btnOpenQuickList = Utils.castView(Utils.findRequiredView(source, R.id.btnOpenQuickList, "field 'btnOpenQuickList'"), R.id.btnOpenQuickList, "field 'btnOpenQuickList'", ImageButton.class);
    target.btnCloseQuickList = Utils.castView(Utils.findRequiredView(source, R.id.btnCloseQuickList, "field 'btnCloseQuickList'"), R.id.btnCloseQuickList, "field 'btnCloseQuickList'", ImageButton.class);
    target.channelList = Utils.castView(Utils.findRequiredView(source, R.id.channelList, "field 'channelList'"), R.id.channelList, "field 'channelList'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    LiveChannelQuickListFragment target = this.target;
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check above instead of running
    // twice.
    this.target = null;

    // After unbind, any fragment code that touches these views throws NullPointerException, so
    // nothing may use them after the view is torn down.
    target.recyclerViewQuickList = null;
    target.btnOpenQuickList = null;
    target.btnCloseQuickList = null;
    target.channelList = null;
  }
}
