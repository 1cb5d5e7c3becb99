/*
 * Connects a LogoutChildRoomActivity's PIN entry view, logout button and forgot-code text to its
 * fields, and later clears them. The constructor finds each view by resource id under source and
 * casts it to its expected class. unbind clears those three fields and detaches the target.
 */
package com.cyneria.iq.mobil.provider.view.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.chaos.view.PinView;
import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class LogoutChildRoomActivity_ViewBinding implements Unbinder {
    public LogoutChildRoomActivity target;

    public LogoutChildRoomActivity_ViewBinding(LogoutChildRoomActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing under source, and castView throws if the
        // view is of another class; the quoted field name appears in either error.
        target.pinView = Utils.castView(Utils.findRequiredView(source, R.id.pinView, "field 'pinView'"), R.id.pinView, "field 'pinView'", PinView.class);
        target.btLogout = Utils.castView(Utils.findRequiredView(source, R.id.bt_logout, "field 'btLogout'"), R.id.bt_logout, "field 'btLogout'", Button.class);
        target.txtForgotParentCode = Utils.castView(Utils.findRequiredView(source, R.id.txt_forgot_parent_code, "field 'txtForgotParentCode'"), R.id.txt_forgot_parent_code, "field 'txtForgotParentCode'", TextView.class);
    }

    @Override
    public final void unbind() {
        LogoutChildRoomActivity target = this.target;
        // A binding can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pinView = null;
        target.btLogout = null;
        target.txtForgotParentCode = null;
    }
}
