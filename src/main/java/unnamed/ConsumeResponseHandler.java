package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

/**
 * Shared listener for consuming acknowledged purchases: nothing waits on the result, so it is only
 * logged.
 */
public final class ConsumeResponseHandler implements ConsumeResponseListener {
    public static final ConsumeResponseHandler INSTANCE = new ConsumeResponseHandler();

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        Log.d("GooglePlayBilling", "consume " + purchaseToken + ": " + billingResult.getResponseCode());
    }
}
