package unnamed;

public final class ReloadCallback implements PresenterCallback {
    public final GooglePlayBillingManager presenter;

    public ReloadCallback(GooglePlayBillingManager googlePlayBillingManager) {
        this.presenter = googlePlayBillingManager;
    }

    @Override
    public final void onConnected() {
        this.presenter.fetchInAppProducts();
    }

    @Override
    public final void onDisconnected() {
        // Every disconnect starts a new connect with a fresh callback, so reconnect attempts
        // repeat without limit or delay.
        GooglePlayBillingManager googlePlayBillingManager = this.presenter;
        googlePlayBillingManager.billingClient.connect(new ReloadCallback(googlePlayBillingManager));
    }
}
