/*
 * Connects a LiveChannelQuickListAdapter.ViewHolder to its row views. The constructor finds the
 * logo ImageView and the channel-name TextViewRoboto by id in the row and stores them in the
 * holder, and unbind clears them again. A lookup throws if its id is missing from the row or the
 * view has the wrong type.
 */
package com.cyneria.iq.mobil.provider.view.channel.quick;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class LiveChannelQuickListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LiveChannelQuickListAdapter.ViewHolder target;

  public LiveChannelQuickListAdapter$ViewHolder_ViewBinding(LiveChannelQuickListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageViewChannelLogo = Utils.castView(Utils.findRequiredView(source, R.id.itemChannelLogo, "field 'imageViewChannelLogo'"), R.id.itemChannelLogo, "field 'imageViewChannelLogo'", ImageView.class);
    target.textViewChannelName = Utils.castView(Utils.findRequiredView(source, R.id.itemChannelDescription, "field 'textViewChannelName'"), R.id.itemChannelDescription, "field 'textViewChannelName'", TextViewRoboto.class);
  }

  @Override
  public final void unbind() {
    LiveChannelQuickListAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws here, so each binding can be
    // released only once.
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewChannelLogo = null;
    target.textViewChannelName = null;
  }
}
