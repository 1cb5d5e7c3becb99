/*
 * Connects the fragment's annotated view fields to the views of its inflated layout and releases
 * them again. The constructor looks up each required id in the source view, casts it to the
 * field's type and stores it in the fragment. unbind clears those fields and the stored target, so
 * a second unbind fails.
 */
package com.cyneria.iq.mobil.provider.view.secureDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class SecureDeviceFragment_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which also marks the binding as used up.
     */
    public SecureDeviceFragment target;

    public SecureDeviceFragment_ViewBinding(SecureDeviceFragment target, View source)
    {
        this.target = target;

        // findRequiredView fails when the id is missing from the layout, and castView fails when
        // the view is not of the expected class. The quoted field name goes into the error
        // message.
        target.backButton = Utils.castView(Utils.findRequiredView(source, R.id.ib_back, "field 'backButton'"), R.id.ib_back, "field 'backButton'", ImageButton.class);
        target.deviceNameText = Utils.castView(Utils.findRequiredView(source, R.id.device_full_name, "field 'deviceNameText'"), R.id.device_full_name, "field 'deviceNameText'", TextView.class);
        target.deviceNameLayout = Utils.castView(Utils.findRequiredView(source, R.id.device_name_layout, "field 'deviceNameLayout'"), R.id.device_name_layout, "field 'deviceNameLayout'", ConstraintLayout.class);
        target.deviceIpText = Utils.castView(Utils.findRequiredView(source, R.id.device_ip, "field 'deviceIpText'"), R.id.device_ip, "field 'deviceIpText'", TextView.class);
        target.deviceNameEditText = Utils.castView(Utils.findRequiredView(source, R.id.device_name, "field 'deviceNameEditText'"), R.id.device_name, "field 'deviceNameEditText'", EditText.class);
        target.updateButton = Utils.castView(Utils.findRequiredView(source, R.id.update_button, "field 'updateButton'"), R.id.update_button, "field 'updateButton'", Button.class);
        target.logoutButton = Utils.castView(Utils.findRequiredView(source, R.id.logout_button, "field 'logoutButton'"), R.id.logout_button, "field 'logoutButton'", Button.class);
        target.deleteButton = Utils.castView(Utils.findRequiredView(source, R.id.delete_device, "field 'deleteButton'"), R.id.delete_device, "field 'deleteButton'", Button.class);
    }

    @Override
    public final void unbind()
    {
        SecureDeviceFragment target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields stops the fragment from holding on to the destroyed view tree.
        target.backButton = null;
        target.deviceNameText = null;
        target.deviceNameLayout = null;
        target.deviceIpText = null;
        target.deviceNameEditText = null;
        target.updateButton = null;
        target.logoutButton = null;
        target.deleteButton = null;
    }
}
