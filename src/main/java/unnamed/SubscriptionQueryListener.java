package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Answer to the subscriptions query made once billing is ready: a subscription that is bought but
 * not yet acknowledged goes on to the server order, as an in-app purchase does (queryInAppPurchase
 * falls back to the subscription's details). Subscriptions are never consumed.
 */
public final class SubscriptionQueryListener implements PurchasesResponseListener {
    public final GooglePlayBillingManager manager;

    public SubscriptionQueryListener(GooglePlayBillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == 0) {
            for (Purchase purchase : list) {
                if (!purchase.isAcknowledged() && purchase.getPurchaseState() != 0) {
                    manager.queryInAppPurchase(purchase);
                }
            }
        }
    }
}
