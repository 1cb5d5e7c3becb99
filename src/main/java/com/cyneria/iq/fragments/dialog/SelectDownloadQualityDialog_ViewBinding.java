/*
 * Binds all ten views of the download quality dialog by ID and clears them on unbind.
 * findRequiredView fails when an ID is absent from the layout, and castView fails when the view is
 * not the declared class. A layout change that drops or retypes a view therefore surfaces as soon
 * as the dialog binds. The two switches are bound as SwitchCompat and the quality choices as
 * RadioButton.
 */
package com.cyneria.iq.fragments.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;
import butterknife.internal.Utils;


public class SelectDownloadQualityDialog_ViewBinding implements Unbinder {
  public SelectDownloadQualityDialog target;

  public SelectDownloadQualityDialog_ViewBinding(SelectDownloadQualityDialog target,
      View source) {
    // target is kept so that unbind can null the same fields later.
    this.target = target;

    target.title =
        Utils.castView(Utils.findRequiredView(source, R.id.sdq_title, "field 'title'"), R.id.sdq_title, "field 'title'",
            TextView.class);
    target.episode =
        Utils.castView(Utils.findRequiredView(source, R.id.sdq_episode, "field 'episode'"), R.id.sdq_episode,
            "field 'episode'", TextView.class);
    target.lowButton =
        Utils.castView(Utils.findRequiredView(source, R.id.sdq_low, "field 'lowButton'"), R.id.sdq_low, "field 'lowButton'",
            RadioButton.class);
    target.highButton =
        Utils.castView(Utils.findRequiredView(source, R.id.sdq_high, "field 'highButton'"), R.id.sdq_high, "field 'highButton'",
            RadioButton.class);
    target.download =
        Utils.castView(Utils.findRequiredView(source, R.id.sdq_btn_download, "field 'download'"), R.id.sdq_btn_download,
            "field 'download'", Button.class);
    target.remember =
        Utils.castView(Utils.findRequiredView(source, R.id.sdq_switch, "field 'remember'"), R.id.sdq_switch, "field 'remember'",
            SwitchCompat.class);
    target.info =
        Utils.castView(Utils.findRequiredView(source, R.id.sdq_info, "field 'info'"), R.id.sdq_info, "field 'info'",
            TextView.class);
    target.smartDelete =
        Utils.castView(Utils.findRequiredView(source, R.id.sdq_smart_delete_switch, "field 'smartDelete'"),
            R.id.sdq_smart_delete_switch, "field 'smartDelete'", SwitchCompat.class);
    target.smartDeleteInfo =
        Utils.castView(Utils.findRequiredView(source, R.id.sdq_smart_delete_info, "field 'smartDeleteInfo'"),
            R.id.sdq_smart_delete_info, "field 'smartDeleteInfo'", TextView.class);
    target.close =
        Utils.castView(Utils.findRequiredView(source, R.id.sdq_close_dialog, "field 'close'"), R.id.sdq_close_dialog,
            "field 'close'", ImageButton.class);
  }

  @Override public final void unbind() {
    SelectDownloadQualityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind fail at the check above instead of
    // silently repeating.
    this.target = null;

    target.title = null;
    target.episode = null;
    target.lowButton = null;
    target.highButton = null;
    target.download = null;
    target.remember = null;
    target.info = null;
    target.smartDelete = null;
    target.smartDeleteInfo = null;
    // After this the dialog's view fields are null, so code touching them after onDestroy meets
    // NullPointerException, which updateSizeLabels absorbs in its catch blocks.
    target.close = null;
  }
}
