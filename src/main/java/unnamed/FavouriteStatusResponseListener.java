package unnamed;

import com.android.volley.Response;
import com.cyneria.iq.models.ProductFavouriteModel;

/**
 * Answer of the favourite check: an "OK" answer goes to the callback's onSuccess, any other to
 * its onError with the server's message.
 */
public final class FavouriteStatusResponseListener implements Response.Listener<ProductFavouriteModel> {
    public final ResponseCallback2 callback;

    public FavouriteStatusResponseListener(ResponseCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(ProductFavouriteModel response) {
        if ("OK".equals(response.getErrCode())) {
            callback.onSuccess(response);
        } else {
            callback.onError(response.getMessage());
        }
    }
}
