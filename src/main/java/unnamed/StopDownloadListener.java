package unnamed;

import android.content.DialogInterface;

import com.cyneria.iq.models.Products;

/**
 * The "stop download" button of an episode's download dialog: the download gets stop reason 2, as
 * in the downloads screen's stop dialog.
 */
public final class StopDownloadListener implements DialogInterface.OnClickListener {
    public final Products product;
    public final int kind;

    public StopDownloadListener(Products product, int kind) {
        this.product = product;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        OfflineDownloadManager.getSharedInstance().setStopReason(product.getProductId(), 2);
    }
}
