/*
 * Holds four untyped captured arguments and an int selector so that one class can serve two
 * unrelated callbacks. When a blackout dialog is dismissed, it asks a blackout helper to check the
 * content again. When the billing connection is ready, it queries product details. Each callback
 * casts the same four fields to its own types, and onBillingReady ignores type. The constructor's
 * argument order must therefore match the callback the instance is registered for, or the casts
 * throw ClassCastException.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.LiveChannelsObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class BlackoutDialogListener implements PurchaseFlowHandler.ConnectionCallback, BlackOutInfoDialog.DismissListener {
    // Selects which variant of the captured arguments the dismiss callback works with.
    public final int type;
    /**
     * Positional arguments whose meaning depends on the callback; the casts in onDismissed and
     * onBillingReady give their types for each case.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final void onDismissed(BlackOutInfoDialog blackOutInfoDialog) {
        switch (type) {
            case 1:
                {
                    LiveBlackoutHelper checkBlackOut = (LiveBlackoutHelper) this.first;
                    AppCompatActivity activity = (AppCompatActivity) this.second;
                    LiveChannelsObject channelData = (LiveChannelsObject) this.third;
                    ChannelPlayerArgs liveTvVideoData = (ChannelPlayerArgs) this.fourth;
                    Intrinsics.checkNotNullParameter(checkBlackOut, "$checkBlackOut");
                    Intrinsics.checkNotNullParameter(channelData, "$channelData");
                    Intrinsics.checkNotNullParameter(liveTvVideoData, "$liveTvVideoData");
                    String channelId = channelData.getChannelId();
                    ContentCdnModel cdnModel = liveTvVideoData.cdnModel;
                    // The player args may carry no CDN model, in which case the blackout request
                    // gets null event data instead of failing.
                    checkBlackOut.requestBlackout(activity, "TV", channelId, cdnModel != null ? cdnModel.getEventData() : null);
                    return;
                }
            default:
                {
                    // Any type other than 1 takes this pay-per-view branch, so an unexpected type
                    // value also lands here.
                    LiveBlackoutHelper helper = (LiveBlackoutHelper) this.first;
                    AppCompatActivity activity = (AppCompatActivity) this.second;
                    LiveSportsItem ls = (LiveSportsItem) this.third;
                    ContentCdnModel cdn = (ContentCdnModel) this.fourth;
                    // The content id joins two sports item ids with a pipe: usage spec id "A" and
                    // CMS content id "B" give "A|B".
                    helper.requestBlackout(activity, "PPV", ls.getUsageSpecId() + "|" + ls.getCmsContentId(), cdn.getEventData());
                    return;
                }
        }
    }

    /**
     * Queries the details of the given product ids, all of one product type; the billing client
     * rejects invalid input with IllegalArgumentException and reports every other failure to the
     * callback with an empty list.
     */
    @Override
    public final void onBillingReady() {
        GooglePlayBillingManager manager = (GooglePlayBillingManager) this.first;
        List productIds = (List) this.second;
        String productType = (String) this.third;
        ProductDetailsResponseListener callback = (ProductDetailsResponseListener) this.fourth;
        Objects.requireNonNull(manager);
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // Unchecked cast: the list must hold only strings. Every product gets the same product
        // type, so mixed types need separate instances.
        for (String productId : (List<String>) productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        manager.billingClient.queryProductDetailsAsync(params, callback);
    }

    /**
     * The type selector comes last, after the four positional arguments.
     */
    public BlackoutDialogListener(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
