/*
 * Loads what a product screen needs. loadSeasonEpisodes first refreshes the cached episode list
 * for the product's first season, taking recorded (PVR) items when the product needs them and the
 * season's episodes otherwise. On success or failure it then calls fetchProductDetail, which hands
 * the entitlement result for the product's id to EntitlementCallback2. The cache is the
 * DataCacheManager singleton, keyed by season id. requestProductByType posts a product-detail
 * request whose id depends on the product type, and trackContentView fills the shared
 * VideoAnalyticsReporter metadata and reports a playback request.
 */
package unnamed;

import com.android.volley.Request;
import com.cyneria.iq.models.PVRRecordsModel;
import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.ProductMetaDataModel;
import com.cyneria.iq.models.ProductSeasonModel;
import com.cyneria.iq.models.Products;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.appcompat.app.AppCompatActivity;

public final class ProductHelper {
    public static void fetchProductDetail(final Products products, final ProductDetailModel.ProductDetail productDetail, final AppCompatActivity cVar) {
        // What happens with the entitlement result, including use of the detail and activity, is
        // decided inside EntitlementCallback2.
        new ContentRequests().fetchEntitlement(new EntitlementCallback2(products, productDetail, cVar), cVar, products.getProductId());
    }

    public static void loadSeasonEpisodes(final Products products, final ProductDetailModel.ProductDetail productDetail, final AppCompatActivity activity) {
        // Products flagged as needing PVR fill the cache from the recorded-items request instead
        // of the season episode request.
        if (products.getNeedPvr()) {
            new ContentRequests().fetchPvrRecords(new ResponseCallback2() {
                @Override
                public final void onError(final String s) {
                    // A failed load leaves the cached list as it was and still moves on to the
                    // detail fetch.
                    ProductHelper.fetchProductDetail(products, productDetail, activity);
                }

                @Override
                public final void onSuccess(final Object o) {
                    // Clearing before adding replaces the cached list for the first season's id
                    // instead of appending to it. This branch requires a non-empty season list,
                    // because get(0) is read without a check.
                    DataCacheManager.getInstance().getProductsForKey(products.getSeasonList().get(0).getSeasonId()).clear();

                    DataCacheManager.getInstance().getProductsForKey(products.getSeasonList().get(0).getSeasonId()).addAll(((PVRRecordsModel) o).getPvrRecords());

                    ProductHelper.fetchProductDetail(products, productDetail, activity);
                }
            }, activity.getApplicationContext(), products.getParentId(), products.getEpisodeOrderField(), products.getEpisodeOrderMode(), 1, 40);
        } else {
            // Stays null when the product has no seasons, and the episode request is then sent
            // with a null season id.
            String seasonId = null;

            if (products.getSeasonList() != null && !products.getSeasonList().isEmpty()) {
                seasonId = products.getSeasonList().get(0).getSeasonId();
            }

            new ContentRequests().fetchSeasonEpisodes(new EpisodesCallback() {
                @Override
                public final void onError(String str) {
                    ProductHelper.fetchProductDetail(products, productDetail, activity);
                }

                @Override
                public final void onSuccess(List episodes, List extras) {
                    // Caches only when a first season exists, since that season's id is the cache
                    // key.
                    if (products.getSeasonList() != null && !products.getSeasonList().isEmpty()) {
                        DataCacheManager.getInstance().getProductsForKey(products.getSeasonList().get(0).getSeasonId()).clear();

                        DataCacheManager.getInstance().getProductsForKey(products.getSeasonList().get(0).getSeasonId()).addAll(episodes);
                    }

                    // Runs after either outcome, so each call reaches the detail fetch exactly
                    // once.
                    ProductHelper.fetchProductDetail(products, productDetail, activity);
                }
            }, activity.getApplicationContext(), seasonId, products.getEpisodeOrderField(), products.getEpisodeOrderMode(), 1);
        }
    }

    public static void requestProductByType(ProductDetailListener productDetailListener, Products products, AppCompatActivity activity) {
        // Only SINGLE and VOLUME send a request; any other type returns without ever calling the
        // listener.
        switch (ProductType.get(products.getProductType())) {
            case SINGLE: {
                // A single product is looked up by its own id.
                String productId = products.getProductId();
                JSONObject body = new JSONObject();

                try {
                    body.put("ProductId", productId);
                    // Any JSONException from put is swallowed, so the request goes out with
                    // whatever the body holds.
                    body.put("CategoryIdFrom", "");
                } catch (JSONException ignored) {}

                ApiEndpoints<ProductDetailModel> jsonEndpoints = new ApiEndpoints<>();
                String url = jsonEndpoints.getProductDetailsPath;

                // Success goes to ProductDetailResponseHandler and errors go to
                // ErrorResponseListener, and both are built around the same listener.
                JsonRequest<ProductDetailModel> request = new JsonRequest<>(
                        Request.Method.POST, url, body.toString(), ProductDetailModel.class,
                        new ProductDetailResponseHandler(productDetailListener),
                        new ErrorResponseListener(activity, new ErrorForwardingCallback(productDetailListener, 0))
                );

                VolleyManager.getInstance(activity).addToRequestQueue(request);
                break;
            }
            case VOLUME: {
                // A volume is looked up by its parent's id rather than its own. Apart from that,
                // the request matches the SINGLE case.
                String productId = products.getParentId();
                JSONObject body = new JSONObject();

                try {
                    body.put("ProductId", productId);
                    body.put("CategoryIdFrom", "");
                } catch (JSONException ignored) {}

                ApiEndpoints<ProductDetailModel> jsonEndpoints = new ApiEndpoints<>();
                String url = jsonEndpoints.getProductDetailsPath;

                JsonRequest<ProductDetailModel> request = new JsonRequest<>(Request.Method.POST, url, body.toString(), ProductDetailModel.class, new ProductDetailResponseHandler(productDetailListener), new ErrorResponseListener(activity, new ErrorForwardingCallback(productDetailListener, 0)));

                VolleyManager.getInstance(activity).addToRequestQueue(request);
                break;
            }
            default:
                break;
        }
    }

    public static void trackContentView(final Products products, ProductDetailModel.ProductDetail productDetail, AppCompatActivity activity) {
        // The stored metadata is reset before getMetadata is called, and every field below is then
        // set on the object it returns.
        VideoAnalyticsReporter.getInstance().metadata = null;

        AnalyticsEvent2 metadata = VideoAnalyticsReporter.getInstance().getMetadata();

        metadata.title = products.getTitleRegional();
        // These defaults describe a standalone movie. contentKind and title are replaced further
        // down when the product has seasons.
        metadata.contentKind = ContentKind.MOVIES;
        metadata.contentType = ContentType2.VOD;
        metadata.live = false;
        // Season and episode numbers are stored as text, whatever their value.
        metadata.seasonNo = String.valueOf(products.getSeasonNo());
        metadata.episodeNo = String.valueOf(products.getEpisodeNo());
        metadata.regionalTitle = products.getTitleRegional();

        if (productDetail != null) {
            Iterator<ProductMetaDataModel> iterator = productDetail.getMetaData().iterator();

            // The first metadata entry whose field starts with "Tür" supplies the genre and ends
            // the scan. With no match, genre is left as getMetadata supplied it.
            while (true) {
                if (iterator.hasNext()) {
                    ProductMetaDataModel dataModel = iterator.next();

                    if (dataModel.getField().startsWith("Tür")) {
                        metadata.genre = dataModel.getValue();
                        break;
                    }

                    continue;
                }

                break;
            }
        }

        // Having any season marks the content as an episode, and only the first season is used.
        if (products.getSeasonList() != null && products.getSeasonList().size() > 0) {
            metadata.contentKind = ContentKind.EPISODES;
            ProductSeasonModel current = products.getSeasonList().get(0);

            metadata.seasonName = current.getSeasonName();

            if (productDetail != null) {
                metadata.showTitle = productDetail.getTitleRegional();

                // Without a product detail, the title stays the product's own regional title. With
                // one, show "X", season 2, episode 5 and episode title "Y" give "X - 2.S:B5 - Y".
                metadata.title = productDetail.getTitleRegional() + " - " + products.getSeasonList().get(0).getSeasonNo() + ".S:B" + products.getEpisodeNo() + " - " + products.getTitleRegional();
            }
        }

        // A time of "0" means no resume point, so elapsed is not set.
        if (products.getFollowmeData() != null && !products.getFollowmeData().getTime().equals("0")) {
            metadata.elapsed = products.getFollowmeData().getTime();
        }

        metadata.contentId = products.getProductId();
        // Fixed to the continue-watching list, whichever screen calls this.
        metadata.referringPage = "continue_watching_list";
        metadata.pageName = PageMapping.getPageName(activity, true);

        // Reported only after every field above is set.
        VideoAnalyticsReporter.getInstance().reportPlaybackRequest(activity);
    }
}
