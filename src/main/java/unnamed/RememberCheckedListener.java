package unnamed;

import android.widget.CompoundButton;

import com.cyneria.iq.fragments.dialog.SelectDownloadQualityDialog;

/**
 * The quality dialog's remember switch: its state is handed on with the chosen quality.
 */
public final class RememberCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SelectDownloadQualityDialog dialog;

    public RememberCheckedListener(SelectDownloadQualityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        dialog.rememberSelected = isChecked;
    }
}
