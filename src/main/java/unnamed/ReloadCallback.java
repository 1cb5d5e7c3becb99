/*
 * Listens for billing-client connection events for a GooglePlayBillingManager: when setup finishes
 * it asks the manager to fetch in-app products, and on disconnect it starts a new connection with
 * a fresh listener of this class.
 */
package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class ReloadCallback implements BillingClientStateListener {
    public final GooglePlayBillingManager presenter;

    public ReloadCallback(GooglePlayBillingManager googlePlayBillingManager) {
        this.presenter = googlePlayBillingManager;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Runs for any BillingResult, including failed setups.
        this.presenter.fetchInAppProducts();
    }

    @Override
    public final void onBillingServiceDisconnected() {
        GooglePlayBillingManager googlePlayBillingManager = this.presenter;
        googlePlayBillingManager.billingClient.startConnection(new ReloadCallback(googlePlayBillingManager));
    }
}
