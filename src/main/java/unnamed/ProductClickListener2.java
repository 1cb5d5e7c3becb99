/*
 * Checks entitlement for a tapped product and opens a release options dialog. A click reads the
 * product, shows a progress dialog, trims the product id and posts a JSON body with that id. The
 * success listener and the error listener both carry the same callback. On success the callback
 * dismisses the progress dialog, caches the reply under the product id and, when the reply is
 * present, fills a VersionFragmentData and shows the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.cyneria.iq.models.EntitlementDataModel;
import com.cyneria.iq.models.EntitlementDataObject;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.VersionFragmentData;
import com.cyneria.tod.mobil.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductClickListener2 implements AdapterView.OnItemClickListener {

    public final ExclusiveProductsFragment fragment;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Products product = (Products) parent.getItemAtPosition(position);
        final ProgressDialog progressDialog = AppUtils.showProgressDialog(this.fragment.context,
            this.fragment.context.getResources().getString(R.string.info_processing));

        // Keep only the part of the product id before the first '|'
        if (product.getProductId().contains("|")) {
            // For example, "ABC|2" becomes "ABC". The shorter id is written back into the
            // adapter's product, so the cache key, the request body and the dialog all use it, and
            // a later click finds it already trimmed.
            product.setProductId(product.getProductId().substring(0,
                product.getProductId().indexOf("|")));
        }

        ResponseCallback2 callback = new ResponseCallback2() {

            @Override
            public final void onSuccess(Object responseObject) {
                // The progress dialog is dismissed before anything else, so it closes even when
                // the reply is null.
                AppUtils.dismissProgressDialog(progressDialog);

                EntitlementDataObject responseObjectEnt
                    = (EntitlementDataObject) responseObject;
                // The entry is stored before the null check, so a null reply is also cached under
                // this id.
                DataCacheManager.getInstance().getEntitlements()
                    .put(product.getProductId(), responseObjectEnt);

                if (responseObjectEnt != null) {

                    VersionFragmentData fragmentData = new VersionFragmentData();
                    // PLAY is the default. It becomes OFFER only when the first version exists and
                    // lists at least one offer; only the PLAY case sends the play analytics event.
                    fragmentData.setActionType(ActionType.PLAY);
                    if (responseObjectEnt.getVersions() != null
                        && responseObjectEnt.getVersions().size() > 0
                        && ((ProductVersionModel) responseObjectEnt.getVersions().get(0))
                        .getVersionOffers() != null
                        && ((ProductVersionModel) responseObjectEnt.getVersions().get(0))
                        .getVersionOffers().size() > 0) {
                        fragmentData.setActionType(ActionType.OFFER);

                    } else {

                        AnalyticsTracker.buildPlayEvent(product.getTitleRegional(), null, null,
                            null, null,
                            responseObjectEnt.getProductId(), "vod_movie",
                            null, null, "play", null, "content_detail");
                    }
                    fragmentData.setFragment(
                        ProductClickListener2.this.fragment);
                    fragmentData.setVersionList(responseObjectEnt
                        .getVersions());
                    fragmentData.setProductId(
                        responseObjectEnt.getProductId());
                    fragmentData.setMediaName(product.getTitleRegional());
                    fragmentData.setDoFollowMe(true);
                    fragmentData.setPosterUrl(product.getPosterUrl());
                    fragmentData.setSharingUrl(product.getDeeplink());
                    fragmentData.setKeyTimes(product.getKeyTimes());
                    fragmentData.setProduct(product);
                    // The third argument is true only when the product type equals the VOLUME
                    // code. The dialog is shown through the fragment's manager with the tag
                    // "Dialog".
                    new ReleaseOptionsDialog(fragmentData,
                        ProductClickListener2.this.fragment.context,
                        product.getProductType().equals(
                            ProductType.VOLUME.getCode()))
                        .show(ProductClickListener2.this.fragment.getFragmentManager(),
                            "Dialog");
                }
            }


            @Override
            public final void onError(String strError) {
                // On error only the progress dialog closes; nothing is cached and no dialog
                // appears.
                AppUtils.dismissProgressDialog(progressDialog);
            }
        };

        Context context = this.fragment.context;
        String productId = product.getProductId();
        JSONObject body = new JSONObject();
        try {
            body.put("CmsContentId", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = new ApiEndpoints<>().checkEntitlementPath;
        // Method code 1 is POST in Volley's Request.Method. The error listener gets the callback
        // wrapped in ResponseCallback5 with 0.
        JsonRequest request = new JsonRequest<>(1, url, body.toString(), EntitlementDataModel.class,
            new EntitlementListener(context, callback, productId),
            new ErrorResponseListener(context, new ResponseCallback5(callback, 0)));
        // onItemClick returns once the request is queued, and the progress dialog stays open until
        // the callback closes it.
        VolleyManager.getInstance(context).addToRequestQueue(request);
    }

    public ProductClickListener2(ExclusiveProductsFragment fragment) {
        this.fragment = fragment;
    }

}
