/*
 * Handles clicks on the download-quality dialog, with mode choosing the action. Mode 0 only
 * records low quality on the dialog. Any other mode checks free space on the data partition
 * against the size of the chosen quality, then either shows a low-space dialog and cancels or
 * reports the confirmed choice, and dismisses the dialog either way.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.fragments.dialog.LowDiskSpaceDialog;
import com.cyneria.iq.fragments.dialog.SelectDownloadQualityDialog;

import java.util.Objects;

public final class DownloadQualityClickListener2 implements View.OnClickListener {

    /**
     * 0 selects low quality; every other value takes the confirm branch.
     */
    public final int mode;
    public final SelectDownloadQualityDialog dialog;

    public DownloadQualityClickListener2(SelectDownloadQualityDialog listener, int mode) {
        this.mode = mode;
        this.dialog = listener;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                SelectDownloadQualityDialog screen = dialog;
                int i = SelectDownloadQualityDialog.DEFAULT_QUALITY;
                Objects.requireNonNull(screen);
                ViewInstrumentation.onClick(v);
                screen.quality = OfflineDownloadManager.DownloadQuality.LowQuality;
                break;
            }
            default: {
                // Stays 0 when the quality is neither low nor high, so the space check then always
                // passes.
                int requiredDiskSpaceMb = 0;
                SelectDownloadQualityDialog screen = dialog;
                int i = SelectDownloadQualityDialog.DEFAULT_QUALITY;
                Objects.requireNonNull(screen);
                ViewInstrumentation.onClick(v);
                OfflineDownloadManager.DownloadQuality actualQuality = screen.quality;
                if (actualQuality == OfflineDownloadManager.DownloadQuality.LowQuality) {
                    requiredDiskSpaceMb = screen.lowSizeMb;
                }
                else if (actualQuality == OfflineDownloadManager.DownloadQuality.HighQuality) {
                    requiredDiskSpaceMb = screen.highSizeMb;
                }
                OfflineDownloadManager.getSharedInstance();
                StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
                // Integer division truncates to whole megabytes, e.g. 1,610,612,736 bytes gives
                // 1536; with highSizeMb 2000 the low-space branch runs.
                long availDiskSpaceMb = stat.getAvailableBytes() / 1024L / 1024L;
                if (availDiskSpaceMb < requiredDiskSpaceMb) {
                    DialogFragment lowDiskSpaceDialog = new LowDiskSpaceDialog();
                    FragmentManager fragmentManager = screen.fragmentManager;
                    lowDiskSpaceDialog.show(fragmentManager, "LowDiskSpaceDialog");
                    screen.listener.onCancel();
                }
                else {
                    screen.listener.onQualityConfirmed(screen.quality, screen.rememberSelected, screen.smartDeleteSelected);
                }
                // Reached after either listener call, so the dialog closes whether or not space
                // sufficed.
                screen.dismissAllowingStateLoss();
                break;
            }
        }
    }
}
