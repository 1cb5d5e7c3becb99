package unnamed;

import java.util.List;

/**
 * Listener that's notified when updates to purchases are available.
 */
public interface BillingPurchaseListener {

    /**
     * Called with updated purchases.
     *
     * @param result       result of the operation.
     * @param purchases    list of updated purchases.
     */
    void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, List purchases);
}
