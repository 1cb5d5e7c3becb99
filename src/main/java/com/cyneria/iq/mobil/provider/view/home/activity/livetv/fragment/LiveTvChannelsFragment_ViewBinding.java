/*
 * Binds the channel fragment's list and loading wheel from its inflated layout with ButterKnife,
 * and nulls them on unbind.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class LiveTvChannelsFragment_ViewBinding implements Unbinder {
  public LiveTvChannelsFragment target;

  /**
   * A missing or wrongly typed view under rv_list or bw_loading makes binding fail with an error
   * naming the field.
   */
  public LiveTvChannelsFragment_ViewBinding(LiveTvChannelsFragment target, View source) {
    this.target = target;

    target.recyclerViewList = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.rv_list, "field 'recyclerViewList'"), R.id.rv_list, "field 'recyclerViewList'", RecyclerView.class);
    target.busyWheelLoading = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.bw_loading, "field 'busyWheelLoading'"), R.id.bw_loading, "field 'busyWheelLoading'", BusyWheel.class);
  }

  @Override
  public final void unbind() {
    LiveTvChannelsFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewList = null;
    target.busyWheelLoading = null;
  }
}
