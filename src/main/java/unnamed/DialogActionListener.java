/*
 * Handles a dialog button click by running one of five actions, chosen by the kind code fixed at
 * construction, on a target and payload whose runtime types must match that code. Kinds 0 and 1
 * open OffersActivity for the content in a download flow, kind 2 starts buying a chosen offer, and
 * kind 3 resumes a stopped download. Any other kind logs an analytics event and closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.cyneria.iq.mobil.OffersActivity;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.SellingOfferData;
import com.cyneria.iq.models.VersionOffer;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import java.util.Objects;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * target and payload are cast in onClick, so each must have the type that kind expects.
     */
    public final Object target;
    public final Object payload;
    public DialogActionListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // Selects which of the dialog actions below onClick performs.
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // target and payload must match kind, or the casts throw ClassCastException. 0 takes
        // EpisodeListAdapter and DownloadFlow, 1 takes ProductDetailFragment2 and
        // DownloadFlow, 2 takes OffersActivity and VersionOffer, 3 takes DownloadsViewModel
        // and DownloadItem2. Any other value takes a Context and a String message.
        switch (kind) {
            case 0:
                openOffers((EpisodeListAdapter) target, (DownloadFlow) payload);
                break;
            case 1:
                openOffersFromFragment((ProductDetailFragment2) target, (DownloadFlow) payload);
                break;
            case 2:
                purchaseOffer(dialog, (OffersActivity) target, (VersionOffer) payload);
                break;
            case 3:
                resumeDownload(dialog, (DownloadsViewModel) target, (DownloadItem2) payload);
                break;
            default: {
                Context context = (Context) target;
                String message = (String) payload;
                Gson gson = AppUtils.gson;
                // Logs the OK button's text, the fixed label "Info" and the payload message, then
                // closes the dialog.
                AnalyticsTracker.trackDialogClick(context, context.getString(R.string.btn_ok), "Info", message);
                dialog.dismiss();
                break;
            }
        }
    }

    /**
     * Closes the dialog first, then builds purchase data from the offer plus the activity's
     * selected product ID and content name, and hands it to the offer launcher.
     */
    private final void purchaseOffer(DialogInterface dialog, OffersActivity activity, VersionOffer versionOffer) {
        // A null activity throws here, before the dialog is dismissed.
        Objects.requireNonNull(activity);
        dialog.dismiss();
        SellingOfferData offerData = new SellingOfferData(versionOffer);
        offerData.setItemId(activity.selectedProductId);
        offerData.setItemName(activity.contentName);
        // An offer with no billing frequency is sold as "Content" and one with any frequency as a
        // "Package"; for example, a null frequency gives "Content".
        offerData.setProductType(versionOffer.getOrderData().getBillFrequency() == null ? "Content" : "Package");
        SellingOfferLauncher.startOfferPurchase(activity.activity, activity, offerData);
    }

    private final void resumeDownload(DialogInterface dialog, DownloadsViewModel viewModel, DownloadItem2 item) {
        // A null view model throws here, before the dialog is dismissed.
        Objects.requireNonNull(viewModel);
        dialog.dismiss();
        // Stop reason 0 lets the stopped download run again.
        viewModel.downloadManager.resumeDownload(item.getId());
    }

    /**
     * Builds an OffersActivity intent from the flow's content details and starts it from the
     * adapter's fragment.
     */
    private static final void openOffers(EpisodeListAdapter adapter, DownloadFlow flow) {
        Objects.requireNonNull(adapter);
        ContentDetails detail = flow.state;
        Intent offersIntent = new Intent(adapter.fragment.getContext(), OffersActivity.class);
        offersIntent.putExtra("TAG_IS_LIVE", false);
        ContentCdnModel cdnModel = detail.response;
        // Offer and catalog extras are set only when the details hold a CDN response; without one,
        // both are left out of the intent.
        if (cdnModel != null) {
            offersIntent.putExtra("TAG_EXTRA_OFFERS", cdnModel.getOffer());
            // Falls back to the "entertainment" catalog when the response carries no offer.
            offersIntent.putExtra("TAG_OTT_PACKAGES_CATALOG_NAME", detail.response.getOffer() != null ? detail.response.getOffer().getRecommendedCatalog() : "entertainment");
        }

        Products product = detail.product;
        // Media ID, regional title and poster extras are added only when a product is present.
        if (product != null) {
            offersIntent.putExtra("TAG_EXTRA_MEDIA_ID", product.getProductId());
            offersIntent.putExtra("TAG_EXTRA_MEDIA_NAME", detail.product.getTitleRegional());
            offersIntent.putExtra("TAG_EXTRA_POSTER", detail.product.getPosterUrl());
        }

        adapter.fragment.startActivity(offersIntent);
    }

    /**
     * Builds the same intent as openOffers, but uses the given fragment as both the context and
     * the launcher.
     */
    private static final void openOffersFromFragment(ProductDetailFragment2 fragment, DownloadFlow flow) {
        Objects.requireNonNull(fragment);
        ContentDetails detail = flow.state;
        Intent offersIntent = new Intent(fragment.getContext(), OffersActivity.class);
        offersIntent.putExtra("TAG_IS_LIVE", false);
        ContentCdnModel cdnModel = detail.response;
        if (cdnModel != null) {
            offersIntent.putExtra("TAG_EXTRA_OFFERS", cdnModel.getOffer());
            offersIntent.putExtra("TAG_OTT_PACKAGES_CATALOG_NAME", detail.response.getOffer() != null ? detail.response.getOffer().getRecommendedCatalog() : "entertainment");
        }

        Products product = detail.product;
        if (product != null) {
            offersIntent.putExtra("TAG_EXTRA_MEDIA_ID", product.getProductId());
            offersIntent.putExtra("TAG_EXTRA_MEDIA_NAME", detail.product.getTitleRegional());
            offersIntent.putExtra("TAG_EXTRA_POSTER", detail.product.getPosterUrl());
        }

        fragment.startActivity(offersIntent);
    }

}
