/*
 * Binds the low disk space dialog's downloads and close views by ID, checking that each is present
 * and of the expected type, and nulls both on unbind.
 */
package com.cyneria.iq.fragments.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;
import butterknife.internal.Utils;


public class LowDiskSpaceDialog_ViewBinding implements Unbinder {

  public LowDiskSpaceDialog target;

  public LowDiskSpaceDialog_ViewBinding(LowDiskSpaceDialog target, View source) {
    this.target = target;

    target.downloads = Utils.castView(Utils.findRequiredView(source, R.id.lds_downloads, "field 'downloads'"), R.id.lds_downloads, "field 'downloads'", Button.class);
    target.close = Utils.castView(Utils.findRequiredView(source, R.id.lds_close_dialog, "field 'close'"), R.id.lds_close_dialog, "field 'close'", ImageButton.class);
  }

  @Override public final void unbind() {
    LowDiskSpaceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above rather than run again.
    this.target = null;

    target.downloads = null;
    target.close = null;
  }
}
