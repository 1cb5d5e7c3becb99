/*
 * Binds the channel-name Button of a DisasterChannelListAdapter.ViewHolder by id when the holder
 * is built, and clears it on unbind. The lookup throws if the id is missing or the view is not a
 * Button.
 */
package com.cyneria.iq.mobil.provider.view.disaster;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class DisasterChannelListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DisasterChannelListAdapter.ViewHolder target;

  public DisasterChannelListAdapter$ViewHolder_ViewBinding(DisasterChannelListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textViewChannelName = Utils.castView(Utils.findRequiredView(source, R.id.tv_channel_name, "field 'textViewChannelName'"), R.id.tv_channel_name, "field 'textViewChannelName'", Button.class);
  }

  @Override
  public final void unbind() {
    DisasterChannelListAdapter.ViewHolder target = this.target;
    // Unbinding twice reaches this check with target already null and throws, so each binding is
    // released once.
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewChannelName = null;
  }
}
