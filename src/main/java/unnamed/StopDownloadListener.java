package unnamed;

import android.content.DialogInterface;

import com.cyneria.iq.models.Products;

/**
 * The "stop download" button of an episode's download dialog: the download gets stop reason 2, as
 * in the downloads screen's stop dialog.
 */
public final class StopDownloadListener implements DialogInterface.OnClickListener {
    public final Products product;
    public final String downloadId;
    public final int kind;

    public StopDownloadListener(Products product, int kind) {
        this.product = product;
        this.downloadId = null;
        this.kind = kind;
    }

    public StopDownloadListener(String downloadId, int kind) {
        this.product = null;
        this.downloadId = downloadId;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        OfflineDownloadManager.getSharedInstance().setStopReason(product != null ? product.getProductId() : downloadId, 2);
    }
}
