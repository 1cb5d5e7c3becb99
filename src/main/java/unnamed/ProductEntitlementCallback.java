/*
 * Handles the entitlement reply for an item opened from a product detail fragment. On success it
 * caches the entitlement and picks OFFER or PLAY from the first version's offers. It then fills
 * the version data from the reply, the item and the fragment's parent product and season, and
 * shows the release options dialog with the fragment's child fragment manager. On error it reports
 * a playback failure and shows an error dialog.
 */
package unnamed;

import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.VersionFragmentData;

public final class ProductEntitlementCallback implements ResponseCallback2 {

    public final ProductDetailFragment fragment;

    public final Products products;

    public final String mediaName;

    public ProductEntitlementCallback(ProductDetailFragment fragment, Products products, String mediaName)
    {
        this.fragment = fragment;
        this.products = products;
        this.mediaName = mediaName;
    }

    @Override
    public final void onSuccess(Object response)
    {
        EntitlementDataObject dataObject = (EntitlementDataObject) response;

        // The cache key is the requested product's id, while the version data below takes its
        // product id from the reply.
        DataCacheManager.getInstance().getEntitlements().put(this.products.getProductId(), dataObject);

        VersionFragmentData versionFragmentData = new VersionFragmentData();
        versionFragmentData.setActionType(ActionType.PLAY);

        // One or more offers on the first version selects OFFER with no analytics event; any other
        // reply keeps PLAY.
        if (dataObject.getVersions() != null && dataObject.getVersions().size() > 0 && ((ProductVersionModel) dataObject.getVersions().get(0)).getVersionOffers() !=
                null
                && ((ProductVersionModel) dataObject.getVersions().get(0)).getVersionOffers().size() > 0) {
            versionFragmentData.setActionType(ActionType.OFFER);
        } else {
            // The label is built for every play event, so season 3 gives "3.sezon" and a season
            // number of 0 gives "0.sezon".
            String title = String.valueOf(products.getSeasonNo()) + ".sezon";

            // The page name is the fragment's category id in lower case. The content type is
            // vod_episode when the fragment's season has an id, and vod_movie otherwise.
            AnalyticsTracker.buildPlayEvent(fragment.product.getTitleOriginal(), fragment.categoryId.toLowerCase(), title, products.getTitleRegional(), null,
                    dataObject.getProductId(), (fragment.seasonInfo.getSeasonId() == null) ? "vod_movie" : "vod_episode", null, null, "play", null,
                    "content_detail");
        }

        versionFragmentData.setFragment(fragment);
        versionFragmentData.setVersionList(dataObject.getVersions());
        versionFragmentData.setProductId(dataObject.getProductId());
        // This may be null, the same case that makes the event above report vod_movie.
        versionFragmentData.setSeasonId(fragment.seasonInfo.getSeasonId());
        versionFragmentData.setEpisodeParentName(fragment.product.getTitleOriginal());
        versionFragmentData.setMediaName(mediaName);
        versionFragmentData.setPosterUrl(products.getPosterUrl());
        versionFragmentData.setSharingUrl(products.getDeeplink());
        versionFragmentData.setKeyTimes(products.getKeyTimes());
versionFragmentData.setProduct(products);
        versionFragmentData.setParentProduct(fragment.product.toProduct());
        versionFragmentData.setMetaData(fragment.product.getMetaData());

        // The third argument is true only when the product type equals the VOLUME code; the dialog
        // uses the fragment's context.
        ReleaseOptionsDialog dialog = new ReleaseOptionsDialog(versionFragmentData, fragment.context, products.getProductType()
                .equals(ProductType.VOLUME.getCode()));
        dialog.show(this.fragment.getChildFragmentManager(), "Dialog");
    }

    @Override
    public final void onError(String error)
    {
        // Errors are sent to video analytics before the dialog is shown, and no finishing check is
        // made here.
        VideoAnalyticsReporter.getInstance().reportPlaybackFailure(error);
        AppUtils.buildErrorDialog(fragment.context, error).show();
    }
}
