package unnamed;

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
    /**
     * Entitlement is looked up by product id. The callback is given the product, its detail and
     * cVar.
     */
    public static void fetchProductDetail(final Products products, final ProductDetailModel.ProductDetail productDetail, final AppCompatActivity cVar) {
        new ContentRequests().fetchEntitlement(new EntitlementCallback2(products, productDetail, cVar), cVar, products.getProductId());
    }

    /**
     * Caches the episodes under the first season's id, then always continues to
     * fetchProductDetail. On error the cache is left as it was.
     */
    public static void loadSeasonEpisodes(final Products products, final ProductDetailModel.ProductDetail productDetail, final AppCompatActivity cVar) {
        if (products.getNeedPvr()) {
            new ContentRequests().fetchPvrRecords(new ResponseCallback2() {
                @Override
                public final void onError(final String s) {
                    ProductHelper.fetchProductDetail(products, productDetail, cVar);
                }

                @Override
                public final void onSuccess(final Object o) {
                    // clear then addAll replaces the cached episodes for that season, so repeated
                    // loads do not accumulate duplicates.
                    DataCacheManager.getInstance().getProductsForKey(((ProductSeasonModel) products.getSeasonList().get(0)).getSeasonId()).clear();

                    DataCacheManager.getInstance().getProductsForKey(((ProductSeasonModel) products.getSeasonList().get(0)).getSeasonId()).addAll(((PVRRecordsModel) o).getPvrRecords());

                    ProductHelper.fetchProductDetail(products, productDetail, cVar);
                }
            }, cVar.getApplicationContext(), products.getParentId(), products.getEpisodeOrderField(), products.getEpisodeOrderMode(), 1, 40);
        } else {
            // Stays null when the product has no seasons.
            String seasonId = null;

            if (products.getSeasonList() != null && !products.getSeasonList().isEmpty()) {
                seasonId = ((ProductSeasonModel) products.getSeasonList().get(0)).getSeasonId();
            }

            new ContentRequests().fetchSeasonEpisodes(new EpisodesCallback() {
                @Override
                public final void onError(String str) {
                    ProductHelper.fetchProductDetail(products, productDetail, cVar);
                }

                @Override
                public final void onSuccess(List list, List list2) {
                    if (products.getSeasonList() != null && !products.getSeasonList().isEmpty()) {
                        DataCacheManager.getInstance().getProductsForKey(((ProductSeasonModel) products.getSeasonList().get(0)).getSeasonId()).clear();

                        DataCacheManager.getInstance().getProductsForKey(((ProductSeasonModel) products.getSeasonList().get(0)).getSeasonId()).addAll(list);
                    }

                    ProductHelper.fetchProductDetail(products, productDetail, cVar);
                }
            }, cVar.getApplicationContext(), seasonId, products.getEpisodeOrderField(), products.getEpisodeOrderMode(), 1);
        }
    }

    /**
     * Only SINGLE and VOLUME send a request; any other type returns without calling the listener.
     * SINGLE looks up the product's own id, VOLUME its parent id.
     */
    public static void requestProductByType(ProductDetailListener productDetailListener, Products products, AppCompatActivity cVar) {
        switch (ProductType.get(products.getProductType())) {
            case SINGLE: {
                String productId = products.getProductId();
                JSONObject jSONObject = new JSONObject();

                // put with a String key and String value does not throw here; the catch only
                // satisfies the checked exception.
                try {
                    jSONObject.put("ProductId", productId);
                    jSONObject.put("CategoryIdFrom", "");
                } catch (JSONException ignored) {}

                JSONObject obj = jSONObject;

                ApiEndpoints<ProductDetailModel> jsonEndpoints = new ApiEndpoints<>();
                String url = jsonEndpoints.getProductDetailsPath;

                JsonRequest<ProductDetailModel> request = new JsonRequest<>(
                        1, url, obj.toString(), ProductDetailModel.class,
                        new ProductDetailResponseHandler(productDetailListener),
                        new ErrorResponseListener(cVar, new ErrorForwardingCallback(productDetailListener, 0))
                );

                VolleyManager.getInstance(cVar).addToRequestQueue(request);
                break;
            }
            case VOLUME: {
                String productId = products.getParentId();
                JSONObject jSONObject = new JSONObject();

                try {
                    jSONObject.put("ProductId", productId);
                    jSONObject.put("CategoryIdFrom", "");
                } catch (JSONException ignored) {}

                JSONObject obj = jSONObject;

                ApiEndpoints<ProductDetailModel> jsonEndpoints = new ApiEndpoints<>();
                String url = jsonEndpoints.getProductDetailsPath;

                JsonRequest<ProductDetailModel> request = new JsonRequest<>(1, url, obj.toString(), ProductDetailModel.class, new ProductDetailResponseHandler(productDetailListener), new ErrorResponseListener(cVar, new ErrorForwardingCallback(productDetailListener, 0)));

                VolleyManager.getInstance(cVar).addToRequestQueue(request);
                break;
            }
            default:
                break;
        }
    }

    public static void trackContentView(final Products products, ProductDetailModel.ProductDetail productDetail, AppCompatActivity cVar) {
        // metadata is set to null right before getMetadata is called, and the returned object is
        // then filled in below.
        VideoAnalyticsReporter.getInstance().metadata = null;

        AnalyticsEvent2 analyticsEvent2 = VideoAnalyticsReporter.getInstance().getMetadata();

        analyticsEvent2.title = products.getTitleRegional();
        analyticsEvent2.contentKind = ContentKind.MOVIES;
        analyticsEvent2.contentType = ContentType2.VOD;
        analyticsEvent2.live = false;
        analyticsEvent2.seasonNo = String.valueOf(products.getSeasonNo());
        analyticsEvent2.episodeNo = String.valueOf(products.getEpisodeNo());
        analyticsEvent2.regionalTitle = products.getTitleRegional();

        if (productDetail != null) {
            Iterator<ProductMetaDataModel> iterator = productDetail.getMetaData().iterator();

            // Takes the value of the first metadata field whose name starts with "Tür". If none
            // matches, genre is not set.
            while (true) {
                if (iterator.hasNext()) {
                    ProductMetaDataModel dataModel = iterator.next();

                    if (dataModel.getField().startsWith("Tür")) {
                        analyticsEvent2.genre = dataModel.getValue();
                        break;
                    }

                    continue;
                }

                break;
            }
        }

        // A non-empty season list marks the content as episodes. With detail present the title is
        // built, e.g. "Show - 2.S:B5 - Pilot" for season 2, episode 5.
        if (products.getSeasonList() != null && products.getSeasonList().size() > 0) {
            analyticsEvent2.contentKind = ContentKind.EPISODES;
            ProductSeasonModel current = (ProductSeasonModel) products.getSeasonList().get(0);

            analyticsEvent2.seasonName = current.getSeasonName();

            if (productDetail != null) {
                analyticsEvent2.showTitle = productDetail.getTitleRegional();

                analyticsEvent2.title = productDetail.getTitleRegional() + " - " + ((ProductSeasonModel) products.getSeasonList().get(0)).getSeasonNo() + ".S:B" + products.getEpisodeNo() + " - " + products.getTitleRegional();
            }
        }

        // A time of "0" means no resume point, so elapsed is not set.
        if (products.getFollowmeData() != null && !products.getFollowmeData().getTime().equals("0")) {
            analyticsEvent2.elapsed = products.getFollowmeData().getTime();
        }

        analyticsEvent2.contentId = products.getProductId();
        analyticsEvent2.referringPage = "continue_watching_list";
        analyticsEvent2.pageName = PageMapping.getPageName(cVar, true);

        VideoAnalyticsReporter.getInstance().reportPlaybackRequest(cVar);
    }
}
