package unnamed;

import android.content.DialogInterface;

import com.cyneria.iq.models.Products;

/**
 * The "resume download" button of an episode's download dialog: the episode's stopped download
 * runs again.
 */
public final class ResumeDownloadListener implements DialogInterface.OnClickListener {
    public final Products product;
    public final int kind;

    public ResumeDownloadListener(Products product, int kind) {
        this.product = product;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // resumeDownload clears the stop reason, which lets the download run again.
        OfflineDownloadManager.getSharedInstance().resumeDownload(product.getProductId());
    }
}
