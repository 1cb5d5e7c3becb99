package unnamed;

import android.content.DialogInterface;

/**
 * The "resume download" button of a product's download dialog, for the download with this content
 * id.
 */
public final class ResumeStringListener implements DialogInterface.OnClickListener {
    public final String contentId;
    public final int kind;

    public ResumeStringListener(String contentId, int kind) {
        this.contentId = contentId;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // resumeDownload clears the stop reason, which lets the download run again.
        OfflineDownloadManager.getSharedInstance().resumeDownload(contentId);
    }
}
