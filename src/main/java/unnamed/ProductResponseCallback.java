/*
 * Handles a Volley response carrying a ProductModelNew by its error code. OK passes the products
 * and trailer attributes to onSuccess; any other code goes to onError with the model's message.
 */
package unnamed;

import com.android.volley.Response;

import com.cyneria.iq.models.ProductModelNew;

public final class ProductResponseCallback implements Response.Listener {

    public final ContentRequests listener;
    public final EpisodesCallback responseHandler;
    public final int limit = 20;

    public ProductResponseCallback(ContentRequests seriesDetailActivity, EpisodesCallback episodesCallback) {
        this.listener = seriesDetailActivity;
        this.responseHandler = episodesCallback;
    }

    @Override
    public void onResponse(Object obj) {
        ProductModelNew productModelNew = (ProductModelNew) obj;
        if (productModelNew.getErrCode().equals("OK")) {
            this.responseHandler.onSuccess(productModelNew.getProducts(), productModelNew.getTrailerAttr());
            return;
        }
        // NEEDAUTH first logs out through the ContentRequests context and then still reports the
        // error below.
        if (productModelNew.getErrCode().equals("NEEDAUTH")) {
            AppUtils.logout(this.listener.context);
        }
        this.responseHandler.onError(productModelNew.getMessage());
    }
}
