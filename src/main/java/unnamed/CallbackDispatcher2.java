/*
 * Packs five unrelated callbacks into one object: analytics event forwarding, billing
 * product-detail results, a LiveData observer for featured-category rows, a dialog dismissal and a
 * found-purchase hook. Each callback casts the same three untyped args to its own types, and kind
 * picks the variant inside the analytics and billing callbacks. The fields are set once in the
 * constructor and are only read afterwards, so the args must match the casts of whichever callback
 * is invoked. Billing failures loop back into GooglePlayBillingManager with a fresh product query
 * that is routed through an ActionRouter.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.paging.category.FeaturedCategoryListAdapter;
import com.cyneria.iq.models.FeaturedCategoriesData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

public final class CallbackDispatcher2 implements ListenerSet.Event<AnalyticsListener>, ProductDetailsResponseListener, Observer<Object>, PurchaseFlowHandler.PurchaseCallback, BlackOutInfoDialog.DismissListener {
    /**
     * Only invoke and onProductDetailsResponse branch on kind; the other callbacks ignore it.
     */
    public final int kind;
    /**
     * The args carry no type, so a mismatch with the casts in the called method throws
     * ClassCastException at that cast.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Kind 2 reads arg2 as a Purchase, and any other kind reads it as a SKU string. In both paths
     * a zero response code with at least one entry uses the first entry. Otherwise the "subs"
     * products for arg3 are queried again through an ActionRouter.
     */
    @Override public final void onProductDetailsResponse(BillingResult result, List<ProductDetails> list) {
        if (kind != 2) {
            GooglePlayBillingManager billingManager = (GooglePlayBillingManager) arg1;
            String sku = (String) arg2;
            List<String> skuNames = (List<String>) arg3;

            List<String> skus = GooglePlayBillingManager.catalogSkuNames;
            // Fails with NullPointerException before any billing call if arg1 is null.
            Objects.requireNonNull(billingManager);

            // A nonzero response code covers every failure; the retry keeps the SKU and hands it
            // to an ActionRouter with tag 11.
            if (result.getResponseCode() != 0 || ((ArrayList) list).isEmpty()) {
                billingManager.queryProductsThen(skuNames, "subs", new ActionRouter(billingManager, sku, 11));
            } else {
                // Only the first product is used; further entries are ignored.
                billingManager.startSubscriptionFlow((ProductDetails) list.get(0), sku);
            }
            return;
        }
        GooglePlayBillingManager billingManager2 = (GooglePlayBillingManager) arg1;
        Purchase purchase = (Purchase) arg2;
        List<String> skuNames = (List<String>) arg3;

        List<String> skus = GooglePlayBillingManager.catalogSkuNames;
        Objects.requireNonNull(billingManager2);

        if (result.getResponseCode() == 0 && !((ArrayList) list).isEmpty()) {
            // The token and the time both come from the first product, so a multi-product answer
            // contributes only its first entry.
            String purchaseToken = AppUtils.getPurchaseToken((ProductDetails) list.get(0));
            // The long is cast to float before dividing, so 4990000 becomes 4.99f and is sent as
            // the string "4.99"; very large values keep only float precision.
            float purchaseTime = (float) AppUtils.getPurchaseTime((ProductDetails) list.get(0)) / 1_000_000f;
            billingManager2.submitPurchaseOrder(purchase, String.valueOf(purchaseTime), purchaseToken);
        } else {
            // Same retry as the other branch, but the ActionRouter carries the Purchase and tag
            // 10.
            billingManager2.queryProductsThen(skuNames, "subs", new ActionRouter(billingManager2, purchase, 10));
        }
    }

    /**
     * Kind 0 forwards onLoadStarted, and every other kind forwards onAudioInputFormatChanged.
     */
    @Override public final void invoke(AnalyticsListener listener) {
        if (kind != 0) {
            // onAudioInputFormatChanged
            AnalyticsListener.EventTime eventId = (AnalyticsListener.EventTime) arg1;
            Format audioFormat = (Format) arg2;
            DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation) arg3;
            // Args are read in the listener's parameter order: event time, then format, then
            // decoder reuse evaluation.
            listener.onAudioInputFormatChanged(eventId, audioFormat, evaluation);
            return;
        }
        // onLoadStarted
        AnalyticsListener.EventTime eventId = (AnalyticsListener.EventTime) arg1;
        LoadEventInfo loadInfo = (LoadEventInfo) arg2;
        MediaLoadData sample = (MediaLoadData) arg3;
        listener.onLoadStarted(eventId, loadInfo, sample);
    }

    /**
     * `value` is an Integer state. State 2 picks a layout based on isDisplayEvenNoContent, state 1
     * shows the list, and other values only hide the message. A null `value` throws when unboxed
     * in the comparison.
     */
    @Override public final void onChanged(Object value) {
        FeaturedCategoryListAdapter adapter = (FeaturedCategoryListAdapter) arg1;
        FeaturedCategoriesData categoriesData = (FeaturedCategoriesData) arg2;
        FeaturedCategoryListAdapter.ViewHolder viewHolder = (FeaturedCategoryListAdapter.ViewHolder) arg3;
        Integer state = (Integer) value;

        // Throws NullPointerException up front if arg1 is null, before any view is touched.
        Objects.requireNonNull(adapter);

        if (state == 2) {
            // Keeps the message visible and the detail image INVISIBLE, so the image still holds
            // its layout space, while the spinner and list are removed with GONE.
            if (categoriesData.isDisplayEvenNoContent()) {
                adapter.setViewVisibility(viewHolder.textViewMessage, View.VISIBLE);
                adapter.setViewVisibility(viewHolder.imageViewDetail, View.INVISIBLE);
                // The plain title shows only when none of the three badge views is VISIBLE; a null
                // badge view throws NullPointerException, which is printed and swallowed so the
                // following visibility steps still run.
                try {
                    if (viewHolder.todOriginalsTitleImg.getVisibility() != View.VISIBLE &&
                        viewHolder.paramountTitleIcon.getVisibility() != View.VISIBLE &&
                        viewHolder.crunchyrollIcon.getVisibility() != View.VISIBLE) {
                        viewHolder.textViewTitle.setVisibility(View.VISIBLE);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                adapter.setViewVisibility(viewHolder.busyWheel, View.GONE);
                adapter.setViewVisibility(viewHolder.recyclerViewContentList, View.GONE);
                // post defers the TaskRunnable (tag 6) to a later turn of the UI thread's queue,
                // after this observer returns.
                viewHolder.itemView.post(new TaskRunnable(adapter, categoriesData, viewHolder, 6));
            } else {
                adapter.setViewVisibility(viewHolder.textViewMessage, View.GONE);
                adapter.setViewVisibility(viewHolder.busyWheel, View.GONE);
                // Same badge check as in the branch above.
                try {
                    if (viewHolder.todOriginalsTitleImg.getVisibility() != View.VISIBLE &&
                        viewHolder.paramountTitleIcon.getVisibility() != View.VISIBLE &&
                        viewHolder.crunchyrollIcon.getVisibility() != View.VISIBLE) {
                        viewHolder.textViewTitle.setVisibility(View.VISIBLE);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                adapter.setViewVisibility(viewHolder.recyclerViewContentList, View.VISIBLE);
                adapter.setViewVisibility(viewHolder.imageViewDetail, View.VISIBLE);
                // Deferred the same way, with ActionRunnable2 and tag 18.
                viewHolder.itemView.post(new ActionRunnable2(adapter, categoriesData, 18));
            }
        } else if (state == 1) {
            // Unlike state 2, this branch sets views directly and null-checks each one, so a
            // missing view is skipped instead of being passed to the adapter.
            if (viewHolder.textViewMessage != null) {
                viewHolder.textViewMessage.setVisibility(View.INVISIBLE);
            }
            if (viewHolder.imageViewDetail != null) {
                viewHolder.imageViewDetail.setVisibility(View.VISIBLE);
            }
            try {
                if (viewHolder.todOriginalsTitleImg.getVisibility() != View.VISIBLE &&
                    viewHolder.paramountTitleIcon.getVisibility() != View.VISIBLE &&
                    viewHolder.crunchyrollIcon.getVisibility() != View.VISIBLE) {
                    viewHolder.textViewTitle.setVisibility(View.VISIBLE);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (viewHolder.busyWheel != null) {
                viewHolder.busyWheel.setVisibility(View.GONE);
            }
            if (viewHolder.recyclerViewContentList != null) {
                viewHolder.recyclerViewContentList.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other state touches only the message view; the list, spinner and title keep
            // their current visibility.
            if (viewHolder.textViewMessage != null) {
                viewHolder.textViewMessage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * kind comes last here but first in the field order; callers must pass the args in the order
     * that the target callback casts them.
     */
    public CallbackDispatcher2(Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * The blackout request gets the host activity, "TV", the arg3 string and an empty last
     * argument.
     */
    @Override public final void onDismissed(BlackOutInfoDialog blackOutInfoDialog) {
        Activity activity = (Activity) arg1;
        // The same activity is passed to the helper's constructor and as the request's first
        // argument.
        new LiveBlackoutHelper(activity).requestBlackout(activity, "TV", (String) arg3, "");
    }

    @Override public final void onPurchaseFound(String sku) {
        GooglePlayBillingManager billingManager = (GooglePlayBillingManager) arg1;
        ProductDetails product = (ProductDetails) arg2;
        String placementId = (String) arg3;
        List<String> skus = GooglePlayBillingManager.catalogSkuNames;
        // Combines the SKU reported by the callback with the product from arg2 and the placement
        // string from arg3.
        billingManager.launchBillingFlow(product, placementId, sku);
    }
}
