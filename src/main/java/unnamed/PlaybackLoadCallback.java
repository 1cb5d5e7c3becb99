/*
 * Handles the reply to a playback entitlement request for one episode. Both outcomes first dismiss
 * the progress dialog when the fragment's activity is still live. An error then shows an error
 * dialog and reports a playback failure. Success caches the entitlement under the product id,
 * chooses between playing and showing offers, fills a VersionFragmentData from the product, season
 * info and product detail, and opens a ReleaseOptionsDialog through the adapter's fragment
 * manager.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.VersionFragmentData;

public final class PlaybackLoadCallback implements ResponseCallback2 {
    public final Context appContext;
    public final EpisodeListAdapter detailFragment;
    public final String mediaName;
    public final String pageCategory;
    public final String pageName;
    public final ProgressDialog progressDialog;
    public final Products product;

    public PlaybackLoadCallback(EpisodeListAdapter detailFragment, ProgressDialog progressDialog, Products product, String pageName, String pageCategory, String mediaName, Context appContext) {
        this.detailFragment = detailFragment;
        this.progressDialog = progressDialog;
        this.product = product;
        this.pageName = pageName;
        this.pageCategory = pageCategory;
        this.mediaName = mediaName;
        this.appContext = appContext;
    }

    @Override // unnamed.ResponseCallback2
    public void onError(String message) {
        // Dismissing is skipped when the activity is gone or finishing, but the error dialog and
        // failure report still run.
        if (!(this.detailFragment.fragment.getActivity() == null || this.detailFragment.fragment.getActivity().isFinishing())) {
            AppUtils.dismissProgressDialog(this.progressDialog);
        }
        AppUtils.buildErrorDialog(this.appContext, message).show();
        VideoAnalyticsReporter.getInstance().reportPlaybackFailure(message);
    }

    @Override // unnamed.ResponseCallback2
    public void onSuccess(Object result) {
        if (!(this.detailFragment.fragment.getActivity() == null || this.detailFragment.fragment.getActivity().isFinishing())) {
            AppUtils.dismissProgressDialog(this.progressDialog);
        }
        // The result must be an EntitlementDataObject; any other type fails this cast before
        // anything is cached.
        EntitlementDataObject entitlementDataObject = (EntitlementDataObject) result;
        // The cache key is the id of the product passed in, not the product id held by the
        // entitlement.
        DataCacheManager.getInstance().getEntitlements().put(this.product.getProductId(), entitlementDataObject);
        VersionFragmentData versionData = new VersionFragmentData();
        versionData.setActionType(ActionType.PLAY);
        // Only the first version's offers decide the action. With versions [no offers, two offers]
        // the action stays PLAY and a play analytics event is built; a non-empty offer list on the
        // first version switches to OFFER with no event.
        if (entitlementDataObject.getVersions() == null || entitlementDataObject.getVersions().size() <= 0 || ((ProductVersionModel) entitlementDataObject.getVersions().get(0)).getVersionOffers() == null || ((ProductVersionModel) entitlementDataObject.getVersions().get(0)).getVersionOffers().size() <= 0) {
            AnalyticsTracker.buildPlayEvent(this.detailFragment.seasonInfo.getEpisodeParentName(), "", this.product.getSeasonNo() + ".sezon", this.product.getTitleRegional(), null, this.pageName, "vod_episode", null, null, "play", null, this.pageCategory);
        } else {
            versionData.setActionType(ActionType.OFFER);
        }
        versionData.setFragment(this.detailFragment.fragment);
        versionData.setVersionList(entitlementDataObject.getVersions());
        versionData.setProductId(entitlementDataObject.getProductId());
        versionData.setSeriesId(this.detailFragment.seasonInfo.getSelectedProductId());
        versionData.setSeasonId(this.detailFragment.seasonInfo.getSeasonId());
        versionData.setEpisodeParentName(this.detailFragment.seasonInfo.getEpisodeParentName());
        versionData.setMediaName(this.mediaName);
        versionData.setPosterUrl(this.product.getPosterUrl());
        versionData.setSharingUrl(this.product.getDeeplink());
        versionData.setKeyTimes(this.product.getKeyTimes());
        versionData.setGenre(this.detailFragment.seasonInfo.getEpisodeGenre());
        versionData.setSeasonName(this.detailFragment.seasonInfo.getSeasonName());
        versionData.setProduct(this.product);
        versionData.setParentProduct(this.detailFragment.productDetail.toProduct());
        versionData.setMetaData(this.detailFragment.productDetail.getMetaData());
        // A ligTvId of 0 leaves matchId null; any other value, e.g. 512, is passed as the string
        // "512".
        versionData.setMatchId(this.product.getLigTvId() != 0 ? String.valueOf(this.product.getLigTvId()) : null);
        // The dialog's boolean flag is true only when the product type equals the VOLUME code; it
        // is shown with the tag "Dialog".
        new ReleaseOptionsDialog(versionData, this.appContext, this.product.getProductType().equals(ProductType.VOLUME.getCode())).show(this.detailFragment.fragmentManager, "Dialog");
    }
}
