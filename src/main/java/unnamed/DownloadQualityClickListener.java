/*
 * Handles clicks in the download quality dialog by an action code fixed at construction: code 0
 * picks high quality, and any other code cancels and dismisses. Both branches check the dialog for
 * null and report the click to ViewInstrumentation before acting on the dialog.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.fragments.dialog.SelectDownloadQualityDialog;

import java.util.Objects;

public final class DownloadQualityClickListener
        implements View.OnClickListener {
    public final int action;
    public final SelectDownloadQualityDialog dialog;

    public DownloadQualityClickListener(SelectDownloadQualityDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // Choosing high quality only sets the dialog's quality field, and the dialog stays
            // open.
            case 0: {
                SelectDownloadQualityDialog dialog = this.dialog;
                int defaultQuality = SelectDownloadQualityDialog.DEFAULT_QUALITY;
                // A null dialog throws NullPointerException here, before the click is reported.
                Objects.requireNonNull(dialog);
                ViewInstrumentation.onClick(view);
                dialog.quality = OfflineDownloadManager.DownloadQuality.HighQuality;
                break;
            }
            // Any other action cancels through the dialog's listener and then dismisses. Allowing
            // state loss avoids an exception if the dialog's state was already saved.
            default: {
                SelectDownloadQualityDialog dialog = this.dialog;
                int defaultQuality = SelectDownloadQualityDialog.DEFAULT_QUALITY;
                Objects.requireNonNull(dialog);
                ViewInstrumentation.onClick(view);
                dialog.listener.onCancel();
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
