package com.cyneria.iq.mobil.provider.view.home.fragment.childroom;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

/**
 * Binds the two child-room buttons and the status-bar spacer from source. unbind must null exactly
 * the fields set here.
 */
public class ChildRoomFragment_ViewBinding implements Unbinder {
  public ChildRoomFragment target;

  public ChildRoomFragment_ViewBinding(ChildRoomFragment target, View source) {
    this.target = target;

    target.btnChildRoomLogout = Utils.castView(Utils.findRequiredView(source, R.id.bt_child_room_logout, "field 'btnChildRoomLogout'"), R.id.bt_child_room_logout, "field 'btnChildRoomLogout'", Button.class);
    target.btnChildRoomSettings = Utils.castView(Utils.findRequiredView(source, R.id.bt_child_room_settings, "field 'btnChildRoomSettings'"), R.id.bt_child_room_settings, "field 'btnChildRoomSettings'", Button.class);
    target.spaceForStatusBar = Utils.findRequiredView(source, R.id.s_for_status_bar, "field 'spaceForStatusBar'");
  }

  @Override
  public final void unbind() {
    ChildRoomFragment target = this.target;
    // A second unbind throws. target is cleared first, so the binding drops its reference to the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChildRoomLogout = null;
    target.btnChildRoomSettings = null;
    target.spaceForStatusBar = null;
  }
}
