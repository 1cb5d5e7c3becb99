/*
 * Handles the reply to an entitlement request made from the category detail screen for one
 * product. On success it hides the busy wheel and drops replies for any other product id.
 * Otherwise it stores the entitlement on the activity and in the shared cache keyed by product id,
 * and, when versions exist, opens a release options dialog in OFFER or PLAY mode. On error it
 * hides the wheel and, unless the activity is finishing, clears the stored entitlement and shows
 * an error dialog.
 */
package unnamed;

import android.view.View;

import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.VersionFragmentData;

public final class CategoryEntitlementCallback implements ResponseCallback2 {

    public final CategoryDetailActivity activity;

    public final Products products;

    public CategoryEntitlementCallback(CategoryDetailActivity activity, Products products)
    {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public final void onSuccess(Object response)
    {
        // The wheel is hidden before the product check, so a reply for another product still stops
        // it.
        if (this.activity.busyWheel != null) {
            this.activity.busyWheel.setVisibility(View.GONE);
        }

        EntitlementDataObject dataObject = (EntitlementDataObject) response;

        // A reply whose product id differs from this callback's product returns early, leaving the
        // activity's entitlement and the cache untouched.
        if (!dataObject.getProductId().equals(this.products.getProductId()))
            return;

        activity.entitlement = dataObject;
        DataCacheManager.getInstance().getEntitlements().put(this.products.getProductId(), dataObject);

        // With null versions nothing is shown, though the entitlement has already been stored and
        // cached.
        if (activity.entitlement.getVersions() != null) {
            VersionFragmentData versionFragmentData = new VersionFragmentData();
            versionFragmentData.setActionType(ActionType.PLAY);

            // Only the first version's offers decide the mode: one or more offers switches to
            // OFFER with no analytics event. An empty version list, or a first version with no
            // offers, keeps PLAY and sends a play event.
            if (activity.entitlement.getVersions() != null && activity.entitlement.getVersions().size() > 0
                    && ((ProductVersionModel) activity.entitlement.getVersions().get(0)).getVersionOffers() != null
                    && ((ProductVersionModel) activity.entitlement.getVersions().get(0)).getVersionOffers().size() > 0) {
                versionFragmentData.setActionType(ActionType.OFFER);
            } else {
                // When the season number is above zero, the event uses the entitlement's original
                // title, a label such as "2.sezon" for season 2, and vod_episode. Otherwise it
                // uses the regional title and vod_movie. The episode title is sent only for a
                // positive episode number, and the source is continue_watching_list or
                // content_detail.
                AnalyticsTracker.buildPlayEvent(
                        products.getSeasonNo() > 0 ? activity.entitlement.getTitleOriginal() : products.getTitleRegional(),
                        PageMapping.getPageName(activity, true),
                        products.getSeasonNo() > 0 ? String.valueOf(products.getSeasonNo()) + ".sezon" : null,
                        products.getEpisodeNo() > 0 ? products.getTitleRegional() : null, null, products.getProductId(),
                        products.getSeasonNo() > 0 ? "vod_episode" : "vod_movie", null, null, "play", null,
                        activity.isContinueWatching() ? "continue_watching_list" : "content_detail");
            }

            versionFragmentData.setActivity(activity);
            versionFragmentData.setVersionList(activity.entitlement.getVersions());
            versionFragmentData.setProductId(products.getProductId());
            versionFragmentData.setMediaName(products.getTitleRegional());
            versionFragmentData.setPosterUrl(products.getPosterUrl());
            versionFragmentData.setSharingUrl(products.getDeeplink());
            versionFragmentData.setKeyTimes(products.getKeyTimes());
            versionFragmentData.setProduct(products);

            // The third argument is true only when the product type equals the VOLUME code.
            ReleaseOptionsDialog dialog = new ReleaseOptionsDialog(versionFragmentData, activity, products.getProductType()
                    .equals(ProductType.VOLUME.getCode()));
            dialog.show(activity.getSupportFragmentManager(), "Dialog");
        }
    }

    @Override
    public final void onError(String error)
    {
        if (activity.busyWheel != null) {
            activity.busyWheel.setVisibility(View.GONE);
        }

        // A finishing activity gets no error dialog and keeps its previous entitlement; the wheel
        // is hidden in both cases.
        if (!activity.isFinishing()) {
            activity.entitlement = null;
            AppUtils.buildErrorDialog(activity, error).show();
        }
    }
}
