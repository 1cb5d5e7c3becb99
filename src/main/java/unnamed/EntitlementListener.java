/*
 * Handles the entitlement-check reply. On OK it sets the requested product id on the entitlement
 * and passes the entitlement to onSuccess. Otherwise, an error message found in FraudSessionKeys
 * shows an error dialog whose listener is a LogoutClickListener, and that branch calls no
 * callback. NEEDAUTH requests login data and then reports the message, and any other code just
 * reports the message.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.cyneria.iq.models.EntitlementDataModel;
import com.google.gson.Gson;

public final class EntitlementListener implements Response.Listener {
    public final Context context;

    public final String productId;

    public final ResponseCallback2 callback;

    public EntitlementListener(Context context, ResponseCallback2 callback, String productId) {
        this.context = context;
        this.callback = callback;
        this.productId = productId;
    }

    @Override
    public final void onResponse(Object response) {
        EntitlementDataModel responseModel = (EntitlementDataModel) response;

        if (responseModel.getErrCode().equals("OK")) {
            // The id is set before onSuccess so the receiver gets the product it asked about.
            responseModel.getEntitlement().setProductId(productId);
            callback.onSuccess(responseModel.getEntitlement());
        }
        else {
            Gson gson = AppUtils.gson;
            if (new FraudSessionKeys().contains(responseModel.getErrorMessage())) {
                AppUtils.buildErrorDialogWithListener(context, responseModel.getMessage(), new LogoutClickListener(this));
            }
            else if (responseModel.getErrCode().equals("NEEDAUTH")) {
                AppUtils.requestLoginData(context);
                callback.onError(responseModel.getMessage());
            }
            else {
                callback.onError(responseModel.getMessage());
            }
        }
    }
}
