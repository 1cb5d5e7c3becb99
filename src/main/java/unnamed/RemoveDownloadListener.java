package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

/**
 * The "remove download" button of a download dialog, for a product's own download (through the
 * detail fragment) or for an episode of the episode list.
 */
public final class RemoveDownloadListener implements DialogInterface.OnClickListener {
    public final ProductDetailFragment2 fragment;
    public final EpisodeListAdapter adapter;
    public final Products product;

    public RemoveDownloadListener(ProductDetailFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.adapter = null;
        this.product = null;
    }

    public RemoveDownloadListener(EpisodeListAdapter adapter, Products product) {
        this.fragment = null;
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (fragment != null) {
            ContentDetails contentDetails = null;
            try {
                // A download that is not ContentDetails leaves contentDetails null.
                contentDetails = (ContentDetails) fragment.currentUserDownload;
            } catch (Exception unused) {
            }
            fragment.removeDownload(contentDetails, fragment.requireActivity());
            return;
        }
        Activity activity = adapter.fragment.requireActivity();
        ProgressDialog progressDialog = AppUtils.showProgressDialog(activity, activity.getString(R.string.info_processing));
        OfflineDownloadManager.getSharedInstance().removeDownload(product.getProductId(), new ProgressDialogCallback(activity, progressDialog));
    }
}
