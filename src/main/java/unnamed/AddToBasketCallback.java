package unnamed;

/**
 * What an add-to-basket reply needs to go on with a purchase: the billing manager, the store SKU,
 * the content it buys and the listener that hears a failure.
 */
public final class AddToBasketCallback {

    public final GooglePlayBillingManager manager;
    public final String sku;
    public final String contentId;
    public final PurchaseFlowHandler.ResultCallback listener;

    public AddToBasketCallback(GooglePlayBillingManager manager, String sku, String contentId, PurchaseFlowHandler.ResultCallback listener) {
        this.manager = manager;
        this.sku = sku;
        this.contentId = contentId;
        this.listener = listener;
    }
}
