package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

/**
 * Receives the details of a product just bought and logs the "purchase" event with them, under the
 * same category as its begin_checkout event.
 */
public final class PurchaseCompletedCallback implements ProductDetailsResponseListener {

    public final GooglePlayBillingManager manager;

    public PurchaseCompletedCallback(GooglePlayBillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> purchases) {
        if (result.getResponseCode() != 0 || purchases == null || purchases.isEmpty()) {
            return;
        }
        ProductDetails productDetails = purchases.get(0);
        String productId = productDetails.getProductId();
        String categoryVal = productId.contains(".spr.") || productId.contains(".sl.") ? "Süper Lig"
                : productId.contains(".spx.") ? "Spor Extra" : productId.contains(".egl.") ? "Eğlence" : "";
        manager.logBeginCheckout(productDetails, categoryVal, "purchase");
    }
}
