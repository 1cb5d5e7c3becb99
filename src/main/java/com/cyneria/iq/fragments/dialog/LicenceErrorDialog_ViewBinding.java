/*
 * Binds the licence error dialog's title, update and close views by ID and clears them again on
 * unbind. findRequiredView fails when an ID is missing from the layout, and castView fails when
 * the view has another type.
 */
package com.cyneria.iq.fragments.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;
import butterknife.internal.Utils;


public class LicenceErrorDialog_ViewBinding implements Unbinder {

  public LicenceErrorDialog target;

  public LicenceErrorDialog_ViewBinding(LicenceErrorDialog target, View source) {
    this.target = target;

    target.title =
        Utils.castView(Utils.findRequiredView(source, R.id.dle_title, "field 'title'"), R.id.dle_title,
            "field 'title'", TextView.class);
    target.update =
        Utils.castView(Utils.findRequiredView(source, R.id.dle_update_licence, "field 'update'"),
            R.id.dle_update_licence, "field 'update'", Button.class);
    target.close =
        Utils.castView(Utils.findRequiredView(source, R.id.dle_close_dialog, "field 'close'"),
            R.id.dle_close_dialog, "field 'close'", ImageButton.class);
  }

  @Override public final void unbind() {
    LicenceErrorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws
    // instead of clearing twice.
    this.target = null;

    target.title = null;
    target.update = null;
    target.close = null;
  }
}
