/*
 * Runs one deferred action, chosen by kind, on three untyped captured objects that each branch
 * casts to the types it expects. For kind 8 it reads a page URL and acts only if the web activity
 * has not finished loading and the URL is not a registration page. In that case it extracts a
 * product id and an optional offer id, installs a purchase callback and shows a progress dialog.
 * When subscriptions are supported, it then queues an add-to-basket JSON request. Any other kind
 * sizes a watched-progress view to a percentage of its parent's width.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;


import com.cyneria.iq.mobil.provider.base.activity.web.BaseWebActivity;
import com.cyneria.iq.mobil.provider.network.model.response.AddToBasketResponse;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders.ContentProgressItemViewHolder;
import com.cyneria.iq.models.FollowMeListDataModel;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on up to three captured objects.
 */
public final class DispatchRunnable3 implements Runnable {

    /**
     * Value 8 picks its own branch. Every other value runs
     * the progress-bar branch under default.
     */
    public final int kind;
    /**
     * Holds the bridge for kind 8 and the view holder otherwise; run casts it, so a kind that does
     * not match the objects throws ClassCastException.
     */
    public final Object first;
    /**
     * Holds the URL string for kind 8 and the parent view otherwise.
     */
    public final Object second;
    /**
     * Holds the product name for kind 8 and the progress data otherwise.
     */
    public final Object third;

    @Override
    public final void run() {

        switch (kind) {
            case 8: {
                WebBridge bridge = (WebBridge) first;
                String currentURL = (String) second;
                String productName = (String) third;

                if (!((BaseWebActivity) bridge.activity).pageLoaded) {

                    if (!currentURL.contains("Register")) {
                        // An id that stays empty means none was found, and an empty product id
                        // skips the whole purchase step below.
                        String productId = "";
                        String offerId = "";

                        if (currentURL.contains("tod.google")) {
                            if (currentURL.contains("offerToId")) {

                                // The product id runs from the last marker up to the last '&', so
                                // it keeps the marker text; the offer id is everything after the
                                // 10 characters of "offerToId=", so "...&offerToId=A1" gives "A1".
                                productId = currentURL.substring(currentURL.lastIndexOf("tod.google"), currentURL.lastIndexOf("&"));
                                offerId = currentURL.substring(currentURL.lastIndexOf("offerToId=") + 10);

                            } else {
                                // With no offer, a '#' directly before the marker starts the id
                                // after the '#'; otherwise the id runs from the marker to the end.
                                if (currentURL.contains("#tod.google")) {

                                    productId = currentURL.substring(currentURL.lastIndexOf(("#")) + 1, currentURL.length());
                                } else {
                                    productId = currentURL.substring(currentURL.lastIndexOf("tod.google"), currentURL.length());

                                }
                            }
                        } else if (currentURL.contains("externalProductId=")) {
                            // Skips the 18 characters of "externalProductId=", so
                            // "?externalProductId=X9" yields "X9".
                            productId = currentURL.substring(currentURL.lastIndexOf("externalProductId=") + 18);

                        }

                        if (!productId.isEmpty()) {
                            GooglePlayBillingManager managerReference = GooglePlayBillingManager.getInstance(bridge.context);

                            PendingCallback pendingCallback = new PendingCallback(bridge);
                            // The same callback object is also handed to the basket callback
                            // below.
                            managerReference.purchaseListener = pendingCallback;

                            // The dialog is shown before the support check, so it appears even
                            // when that check returns false.
                            managerReference.progressDialog = AppUtils.showProgressDialog(managerReference.context, managerReference.context.getString(R.string.info_processing));

                            if (managerReference.checkSubscriptionSupport()) {
                                managerReference.trfProductName = productName;

                                Context context = managerReference.context;
                                AddToBasketCallback basketCallback = new AddToBasketCallback(managerReference, productId, offerId, pendingCallback);
                                JSONObject body = new JSONObject();
                                // A JSONException is only printed, and the request still goes out
                                // with whatever the body already holds.
                                try {
                                    body.put("appleProductID", productId);
                                    // offerToId is sent only when an offer id was parsed.
                                    if (!offerId.isEmpty()) {
                                        body.put("offerToId", offerId);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String url = new ApiEndpoints<>().addToBasketForAndroidPath;
                                // Success and error both reach basketCallback, through the
                                // dispatch wrappers with codes 17 and 14.
                                JsonRequest request = new JsonRequest<>(1, url, body.toString(), AddToBasketResponse.class,
                                        new MultiCallback2(basketCallback, 17),
                                        new ErrorResponseListener(context, new ErrorListenerDispatch(basketCallback, 14)));
                                VolleyManager.getInstance(context).addToRequestQueue(request);

                            }
                        }
                    }
                }
                return;
            }
            default: {
                ContentProgressItemViewHolder holder = (ContentProgressItemViewHolder) first;
                View parent = (View) second;
                FollowMeListDataModel.FollowMeData data = (FollowMeListDataModel.FollowMeData) third;

                int DEFAULT_INDEX = ContentProgressItemViewHolder.DEFAULT_INDEX;

                int parentWidth = parent.getWidth();
                // The percent arrives as a string such as "25" and becomes 0.25; with a 400px
                // parent, the view becomes 100px wide. A non-numeric string throws
                // NumberFormatException.
                float percent = Float.parseFloat(data.getPercent()) / 100;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.watchedTimeView.getLayoutParams();
                float targetWidth = (float) (percent * parentWidth);
                // The int cast truncates, so 0.333 × 400 = 133.2 becomes 133.
                layoutParams.width = (int) targetWidth;
                // Setting the params again requests a new layout with the changed width.
                holder.watchedTimeView.setLayoutParams(layoutParams);
                return;
            }
        }

    }

    /**
     * kind comes last in the arguments, yet it alone selects the branch in run.
     */
    public DispatchRunnable3(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

}
