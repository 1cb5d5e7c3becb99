package unnamed;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.LiveChannelsObject;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Serves three callback interfaces with four untyped slots. What each slot holds depends on which
 * callback fires, and for onDismissed also on type. A mismatched slot fails with
 * ClassCastException.
 */
public final class BlackoutDialogListener implements PurchaseFlowHandler.Listener, BlackOutInfoDialog.DismissListener, Continuation {
    // Selects which variant of the captured arguments the dismiss callback works with.
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final void onDismissed(BlackOutInfoDialog blackOutInfoDialog) {
        // type 1 is the live TV channel path. Every other value takes the pay-per-view path.
        switch (type) {
            case 1:
                {
                    LiveBlackoutHelper checkBlackOut = (LiveBlackoutHelper) this.first;
                    androidx.appcompat.app.c activity = (androidx.appcompat.app.c) this.second;
                    LiveChannelsObject channelData = (LiveChannelsObject) this.third;
                    ChannelPlayerArgs liveTvVideoData = (ChannelPlayerArgs) this.fourth;
                    RuntimeChecks.checkParameter(checkBlackOut, "$checkBlackOut");
                    RuntimeChecks.checkParameter(channelData, "$channelData");
                    RuntimeChecks.checkParameter(liveTvVideoData, "$liveTvVideoData");
                    String channelId = channelData.getChannelId();
                    ContentCdnModel cdnModel = liveTvVideoData.cdnModel;
                    // A missing CDN model still requests the blackout, just with null event data.
                    checkBlackOut.requestBlackout(activity, "TV", channelId, cdnModel != null ? cdnModel.getEventData() : null);
                    return;
                }
            default:
                {
                    PpvAnalyticsTracker tracker = (PpvAnalyticsTracker) this.first;
                    androidx.appcompat.app.c activity = (androidx.appcompat.app.c) this.second;
                    LiveSportsItem ls = (LiveSportsItem) this.third;
                    ContentCdnModel cdn = (ContentCdnModel) this.fourth;
                    // The id joins two fields with a pipe, e.g. usage spec "12" and CMS id "345"
                    // give "12|345". Here, unlike case 1, neither the item nor cdn is
                    // null-checked.
                    tracker.this$0.requestBlackout(activity, "PPV", ls.getUsageSpecId() + "|" + ls.getCmsContentId(), cdn.getEventData());
                    return;
                }
        }
    }

    /**
     * Invalid input throws IllegalArgumentException before the billing client is touched. After
     * that, every failure reports to the callback with an empty list instead of throwing.
     */
    @Override
    public final void execute() {
        BillingManager manager = (BillingManager) this.first;
        List productIds = (List) this.second;
        String productType = (String) this.third;
        ProductDetailsCallback callback = (ProductDetailsCallback) this.fourth;
        Objects.requireNonNull(manager);
        ArrayList products = new ArrayList<>();
        for (String productId : (List<String>) productIds) {
            com.android.billingclient.api.e.b.a productBuilder = new com.android.billingclient.api.e.b.a();
            productBuilder.a = productId;
            productBuilder.b = productType;
            // "first_party" is always rejected, because this builder never sets a serialized doc
            // id.
            if ("first_party".equals(productType)) {
                throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            }
            if (productBuilder.a == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            if (productBuilder.b == null) {
                throw new IllegalArgumentException("Product type must be provided.");
            }
            products.add(new com.android.billingclient.api.e.b(productBuilder));
        }
        com.android.billingclient.api.e.a paramsBuilder = new com.android.billingclient.api.e.a();
        // An empty id list throws here, after the loop has accepted it.
        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet productTypes = new HashSet<>();
        for (com.android.billingclient.api.e.b product : (ArrayList<com.android.billingclient.api.e.b>) products) {
            // "play_pass_subs" is left out of the same-type check, so it may be mixed with one
            // other product type.
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        paramsBuilder.a = zzu.zzj(products);
        com.android.billingclient.api.e params = new com.android.billingclient.api.e(paramsBuilder);
        com.android.billingclient.api.a billingClient = manager.billingClient;
        // Failure code 2 when the client is not ready, 20 when the query is unsupported, 25 when
        // the call below returns null.
        if (!billingClient.o()) {
            BillingEventLogger logger = billingClient.f_2;
            com.android.billingclient.api.c result = com.android.billingclient.api.f.h;
            logger.logEvent(BillingEvents.failure(2, 7, result));
            callback.onProductDetails(result, new ArrayList<>());
        } else if (!billingClient.p) {
            zzb.zzj("BillingClient", "Querying product details is not supported.");
            BillingEventLogger logger = billingClient.f_2;
            com.android.billingclient.api.c result = com.android.billingclient.api.f.n;
            logger.logEvent(BillingEvents.failure(20, 7, result));
            callback.onProductDetails(result, new ArrayList<>());
        } else if (billingClient.v(new ProductDetailsTask(billingClient, params, callback), 30000L,
                new QueryTimeoutHandler(billingClient, callback, 0), billingClient.r()) == null) {
            com.android.billingclient.api.c result = billingClient.t();
            billingClient.f_2.logEvent(BillingEvents.failure(25, 7, result));
            callback.onProductDetails(result, new ArrayList<>());
        }
    }

    /**
     * The installation id is checked before the token, so when both tasks failed the id failure is
     * the one reported.
     */
    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.a fetchHandler = (com.google.firebase.remoteconfig.internal.a) this.first;
        Task id = (Task) this.second;
        Task token = (Task) this.third;
        Date expectedThrottleMasterTimestamp = (Date) this.fourth;
        int[] table = com.google.firebase.remoteconfig.internal.a.k;
        Objects.requireNonNull(fetchHandler);
        if (!id.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", id.getException()));
        } else if (!token.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", token.getException()));
        } else {
            String installationId = (String) id.getResult();
            String authToken = ((InstallationToken) token.getResult()).getToken();
            try {
                com.google.firebase.remoteconfig.internal.a.a_2 response = fetchHandler.a(installationId, authToken, expectedThrottleMasterTimestamp);
                // A non-zero response.a is returned as-is. Only 0 chains the further step on
                // response.b.
                if (response.a != 0) {
                    return Tasks.forResult(response);
                }
                return fetchHandler.f.c(response.b).onSuccessTask(fetchHandler.c, new SwitchingContinuation(response, 13));
            } catch (FirebaseRemoteConfigException e) {
                return Tasks.forException(e);
            }
        }
    }

    public BlackoutDialogListener(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
