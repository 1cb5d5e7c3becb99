package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Google Play Billing servisine bağlantı sürecini dinleyen ve
 * bağlantı başarıyla kurulduğunda bildiren yardımcı sınıf.
 */
public final class BillingReadyListener implements BillingClientStateListener {

	public final PurchaseFlowHandler.ConnectionCallback listener;

	public BillingReadyListener(PurchaseFlowHandler.ConnectionCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void onBillingServiceDisconnected() {

	}

	@Override
	public final void onBillingSetupFinished(BillingResult billingResult) {
		this.listener.onBillingReady();
	}
}
