package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.SmsVerificationActivity;
import com.cyneria.iq.models.SellingOfferData;
import com.cyneria.iq.models.SmsVerificationModel;
import com.cyneria.tod.mobil.R;

/**
 * Starts the order of a selected offer. The order goes to addorderwithverification when the offer
 * needs SMS verification and to addorder otherwise; PurchaseCallback handles the answer.
 */
public final class SellingOfferLauncher {
    /**
     * The one progress dialog of a running order, dismissed by PurchaseCallback.
     */
    public static ProgressDialog progressDialog;

    private SellingOfferLauncher() {
    }

    /**
     * An offer picked from a match's offer list.
     */
    public static void launch(Context context, Activity activity, SellingOfferData offerData) {
        startOfferPurchase(context, activity, offerData);
    }

    /**
     * An offer that needs no verification: the same order request, which then goes to addorder.
     */
    public static void startOfferActivation(Context context, Activity activity, SellingOfferData offerData) {
        startOfferPurchase(context, activity, offerData);
    }

    public static void startOfferPurchase(Context context, Activity activity, SellingOfferData offerData) {
        progressDialog = AppUtils.showCancellableProgressDialog(context, context.getString(R.string.info_processing), "addOrderRequest");
        new ContentRequests().requestSmsVerification(new PurchaseCallback(offerData, activity, context), context, offerData);
    }

    /**
     * Opens the SMS code screen for the order. The answer's duration is in seconds, the screen
     * counts down in milliseconds. Its result comes back to the offers screen, which passes an OK
     * result on.
     */
    public static void startSmsVerification(Activity activity, SmsVerificationModel model, SellingOfferData offerData) {
        Intent intent = new Intent(activity, SmsVerificationActivity.class);
        intent.putExtra("com.cyneria.iq.extra_sms_timeout", model.getDuration() * 1000);
        intent.putExtra("com.cyneria.iq.extra_sms_verification_for", OfferType.OFFER.getCode());
        intent.putExtra("com.cyneria.iq.message", model.getMessage());
        intent.putExtra("TAG_EXTRA_OFFER", offerData);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Tells the offer lists that an order went through.
     */
    public static void refreshOfferList() {
        TextHelper.getInstance().addListener(ListAction.REFRESH_OFFER_LIST);
    }
}
