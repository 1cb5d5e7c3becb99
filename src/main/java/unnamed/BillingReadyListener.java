package unnamed;

/**
 * Google Play Billing servisine bağlantı sürecini dinleyen ve
 * bağlantı başarıyla kurulduğunda bildiren yardımcı sınıf.
 */
public final class BillingReadyListener implements PresenterCallback {

	public final PurchaseFlowHandler.ConnectionCallback listener;

	public BillingReadyListener(PurchaseFlowHandler.ConnectionCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void onDisconnected() {

	}

	@Override
	public final void onReady() {
		this.listener.onConnected();
	}
}
