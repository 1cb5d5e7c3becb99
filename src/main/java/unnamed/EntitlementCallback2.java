/*
 * Handles the result of an entitlement request for one product. On success it caches the
 * entitlement, sends a play analytics event unless offers exist, and opens a release-options
 * dialog built from the product, its optional parent detail and the returned versions. On error it
 * reports the playback failure and shows an error dialog if the activity is still usable. The
 * product, detail and activity are fixed at construction and read on each callback.
 */
package unnamed;

import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.ProductSeasonModel;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.VersionFragmentData;
import androidx.appcompat.app.AppCompatActivity;

public final class EntitlementCallback2 implements ResponseCallback2 {
   public final Products product;
   public final ProductDetailModel.ProductDetail detail;
   public final AppCompatActivity activity;

   public EntitlementCallback2(Products product, ProductDetailModel.ProductDetail detail, AppCompatActivity activity) {
      this.product = product;
      this.detail = detail;
      this.activity = activity;
   }

   @Override
   public final void onSuccess(Object result) {
      // An unchecked cast: a result that is not an EntitlementDataObject throws
      // ClassCastException.
      EntitlementDataObject data = (EntitlementDataObject) result;
      // A response for a different product id is ignored entirely, so nothing is cached and no
      // dialog is shown.
      if (data.getProductId().equals(this.product.getProductId())) {
         // Cached before the versions check, so an entitlement without versions is still stored
         // under the product id.
         DataCacheManager.getInstance().getEntitlements().put(this.product.getProductId(), data);
         Products product = this.product;
         ProductDetailModel.ProductDetail detail = this.detail;
         AppCompatActivity activity = this.activity;
         // Without versions nothing further happens: no analytics event is sent and no dialog is
         // shown.
         if (data.getVersions() != null) {
            product.getTitleOriginal();
            // Items with a season-episode title list get a composed name from the first season's
            // number, the episode number twice and the regional title; all others use the regional
            // title alone. For example, season 2, episode 5 and title X give "2.S:B5 5. X".
            String mediaName =
               product.getListTitleOfSeasonEpisode() == null
                  ? product.getTitleRegional()
                  : ((ProductSeasonModel)product.getSeasonList().get(0)).getSeasonNo()
                     + ".S:B"
                     + product.getEpisodeNo()
                     + " "
                     + product.getEpisodeNo()
                     + ". "
                     + product.getTitleRegional();
            // The season id and name come from the first season when a season list exists and stay
            // null otherwise. A null season id marks the item as a movie in the analytics below.
            String mutliSeasonId = null;
            String seasonName = null;
            if (product.getSeasonList() != null && !product.getSeasonList().isEmpty()) {
               mutliSeasonId = ((ProductSeasonModel)product.getSeasonList().get(0)).getSeasonId();
               seasonName = ((ProductSeasonModel)product.getSeasonList().get(0)).getSeasonName();
            }

            // Defaults to PLAY and is switched to OFFER when the first version carries offers.
            VersionFragmentData versionData = new VersionFragmentData();
            versionData.setActionType(ActionType.PLAY);
            // When the first version has offers, the action becomes OFFER and no play event is
            // sent. Otherwise a play event is built, and the branch depends on whether the product
            // has an original title.
            if (data.getVersions() != null
               && data.getVersions().size() > 0
               && ((ProductVersionModel)data.getVersions().get(0)).getVersionOffers() != null
               && ((ProductVersionModel)data.getVersions().get(0)).getVersionOffers().size() > 0) {
               versionData.setActionType(ActionType.OFFER);
            } else if (product.getTitleOriginal() != null) {
               // With a season id, the event carries "<seasonNo>.sezon", the regional title and
               // type vod_episode; without one, those two are null and the type is vod_movie.
               AnalyticsTracker.buildPlayEvent(
                  product.getTitleOriginal(),
                  "izlemeye devam et",
                  mutliSeasonId != null
                     ? String.valueOf(((ProductSeasonModel)product.getSeasonList().get(0)).getSeasonNo()) + ".sezon"
                     : null,
                  mutliSeasonId != null ? product.getTitleRegional() : null,
                  null,
                  product.getProductId(),
                  mutliSeasonId == null ? "vod_movie" : "vod_episode",
                  null,
                  null,
                  "play",
                  null,
                  "continue_watching_list"
               );
            } else {
               // With no original title on the product, an episode takes its title from the
               // entitlement's original title and a movie takes the product's regional title.
               AnalyticsTracker.buildPlayEvent(
                  mutliSeasonId != null ? data.getTitleOriginal() : product.getTitleRegional(),
                  "izlemeye devam et",
                  mutliSeasonId != null
                     ? String.valueOf(((ProductSeasonModel)product.getSeasonList().get(0)).getSeasonNo()) + ".sezon"
                     : null,
                  mutliSeasonId != null ? product.getTitleRegional() : null,
                  null,
                  product.getProductId(),
                  mutliSeasonId == null ? "vod_movie" : "vod_episode",
                  null,
                  null,
                  "play",
                  null,
                  "continue_watching_list"
               );
            }

            versionData.setActivity(activity);
            versionData.setVersionList(data.getVersions());
            versionData.setProductId(product.getProductId());
            versionData.setMediaName(mediaName);
            if (detail != null) {
               versionData.setEpisodeParentName(detail.getTitleRegional());
            }

            versionData.setSharingUrl(product.getDeeplink());
            if (product.getSeasonList() != null && !product.getSeasonList().isEmpty()) {
               versionData.setSeasonId(mutliSeasonId);
            }

            versionData.setSeriesId(product.getParentId());
            versionData.setSeasonName(seasonName);
            versionData.setKeyTimes(product.getKeyTimes());
            versionData.setProduct(product);
            // The parent product and metadata are null when no detail was given.
            versionData.setParentProduct(detail != null ? detail.toProduct() : null);
            versionData.setMetaData(detail != null ? detail.getMetaData() : null);
            // The third argument is true only when the product type equals the VOLUME code.
            ReleaseOptionsDialog dialog = new ReleaseOptionsDialog(
               versionData, activity, product.getProductType().equals(ProductType.VOLUME.getCode())
            );
            // Shown on the activity's support fragment manager under the tag "Dialog".
            dialog.show(activity.getSupportFragmentManager(), "Dialog");
         }
      }
   }

   @Override
   public final void onError(String message) {
      // The failure is reported even when no dialog can be shown.
      VideoAnalyticsReporter.getInstance().reportPlaybackFailure(message);
      // The dialog is skipped when the activity is null or already finishing.
      if (this.activity != null && !this.activity.isFinishing()) {
         AppUtils.buildErrorDialog(this.activity, message).show();
      }
   }
}
