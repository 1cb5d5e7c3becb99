package unnamed;

import com.cyneria.iq.models.InAppProductsModel;

/**
 * The steps of a Google Play purchase, each answered by one of these callbacks: the billing
 * connection is ready, the server's in-app product list arrived, the order was accepted or refused.
 */
public interface PurchaseFlowHandler {

    /** Outcome of a purchase order sent to the server; both receive the server's message. */
    interface ResultCallback {
        void onSuccess(String message);

        void error(String message);
    }

    /** The billing client has finished connecting. */
    interface ConnectionCallback {
        void onBillingReady();
    }

    /** The server's in-app product list, or the message of its failure. */
    interface ProductsCallback {
        default void onProducts(InAppProductsModel products) {
        }

        default void error(String message) {
        }
    }

    /** The purchases found for a product id: the token of a matching purchase, or null. */
    interface PurchaseCallback {
        void onPurchaseFound(String purchaseToken);
    }
}
