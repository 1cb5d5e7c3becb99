/*
 * Handles a tap on a product in a list. A series parent whose row has an info button is forwarded
 * to that button. Any other product triggers an entitlement request for its id, with a progress
 * dialog shown meanwhile. On success the entitlement is cached and, if present, a
 * ReleaseOptionsDialog opens, set up either to play the product or to show its offers.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.cyneria.iq.models.EntitlementDataModel;
import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.models.ProductSeasonModel;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.VersionFragmentData;
import com.cyneria.tod.mobil.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductItemClickListener implements AdapterView.OnItemClickListener {
    public final ExclusiveProductsFragment fragment;

    public ProductItemClickListener(ExclusiveProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, int i2, long j2) {
        final Products products = (Products) adapterView.getItemAtPosition(i2);
        Context context2 = this.fragment.context;
        // Shown before branching, so every path below must dismiss it: the info-button path does
        // so directly, and the request path does so in both callbacks.
        final ProgressDialog showProgressDialog2 = AppUtils.showProgressDialog(context2, context2.getResources().getString(R.string.info_processing));
        // Keeps only the part before the first '|' and mutates the shared product. For example,
        // '123|ab' becomes '123', which is then used as the request id and the cache key.
        if (products.getProductId().contains("|")) {
            products.setProductId(products.getProductId().substring(0, products.getProductId().indexOf("|")));
        }
        // Only series parents with an info button in this row skip the request.
        if (!ProductType.get(products.getProductType()).equals(ProductType.SERIESPARENT) || view.findViewById(R.id.imgButtonInfo) == null) {
            Context context3 = this.fragment.context;
            String productId = products.getProductId();
            ResponseCallback2 r2 = new ResponseCallback2() {
                @Override
                public final void onSuccess(Object o) {
                    AppUtils.dismissProgressDialog(showProgressDialog2);
                    EntitlementDataObject entitlementDataObject = (EntitlementDataObject) o;
                    // Stored before the null check, so a null result is cached too.
                    DataCacheManager.getInstance().getEntitlements().put(products.getProductId(), entitlementDataObject);
                    if (entitlementDataObject != null) {
                        // The first season's id, if any, marks the product as an episode for both
                        // the analytics event and the dialog.
                        String seasonId = products.getSeasonList().size() > 0 ? ((ProductSeasonModel) products.getSeasonList().get(0)).getSeasonId() : null;
                        VersionFragmentData versionFragmentData = new VersionFragmentData();
                        versionFragmentData.setActionType(ActionType.PLAY);
                        // The action becomes OFFER when the first version lists at least one
                        // offer. Otherwise it stays PLAY and a play analytics event is sent, with
                        // season name and title fields filled only for episodes.
                        if (!(entitlementDataObject.getVersions() == null || entitlementDataObject.getVersions().size() <= 0 || ((ProductVersionModel) entitlementDataObject.getVersions().get(0)).getVersionOffers() == null || ((ProductVersionModel) entitlementDataObject.getVersions().get(0)).getVersionOffers().size() <= 0)) {
                            versionFragmentData.setActionType(ActionType.OFFER);
                        } else {
                            AnalyticsTracker.buildPlayEvent(seasonId != null ? fragment.pageTitle : products.getTitleRegional(), null, seasonId != null ? ((ProductSeasonModel) products.getSeasonList().get(0)).getSeasonName() : null, seasonId != null ? products.getTitleRegional() : null, null, entitlementDataObject.getProductId(), seasonId != null ? "vod_episode" : "vod_movie", null, null, "play", null, "content_detail");
                        }
                        versionFragmentData.setFragment(fragment);
                        versionFragmentData.setVersionList(entitlementDataObject.getVersions());
                        versionFragmentData.setProductId(entitlementDataObject.getProductId());
                        versionFragmentData.setMediaName(products.getTitleRegional());
                        versionFragmentData.setDoFollowMe(true);
                        versionFragmentData.setPosterUrl(products.getPosterUrl());
                        versionFragmentData.setKeyTimes(products.getKeyTimes());
                        // screenType must be the name of an IntentType constant; on the
                        // last-watched screen, follow-me is turned off.
                        if (IntentType.valueOf(fragment.screenType).equals(IntentType.LAST_WATCHED_PRODUCTS)) {
                            versionFragmentData.setDoFollowMe(false);
                        }
                        if (seasonId != null) {
                            versionFragmentData.setSeasonId(seasonId);
                        }
                        versionFragmentData.setSharingUrl(products.getDeeplink());
                        versionFragmentData.setProduct(products);
                        // The last constructor argument is true only for volume products.
                        new ReleaseOptionsDialog(versionFragmentData, fragment.context, products.getProductType().equals(ProductType.VOLUME.getCode())).show(fragment.getFragmentManager(), "Dialog");
                    }
                }

                @Override
                public final void onError(String str) {
                    AppUtils.dismissProgressDialog(showProgressDialog2);
                }
            };
            // The request body is a JSON object holding the product id under CmsContentId; a
            // failing put is only printed, and the body is sent anyway.
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("CmsContentId", productId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both the success and the error listener are given r2, whose callbacks dismiss the
            // progress dialog.
            JsonRequest connect = new JsonRequest<>(1, new ApiEndpoints<>().checkEntitlementPath, jSONObject.toString(), EntitlementDataModel.class, new EntitlementListener(context3, r2, productId), new ErrorResponseListener(context3, new ResponseCallback5(r2, 0)));
            VolleyManager.getInstance(context3).addToRequestQueue(connect);
            return;
        }
        // The simulated click hands the series parent to the info button's own handler.
        view.findViewById(R.id.imgButtonInfo).performClick();
        AppUtils.dismissProgressDialog(showProgressDialog2);
    }
}
