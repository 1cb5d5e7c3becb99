/*
 * Handles the server reply to an offer purchase request. On success it dismisses the shared
 * progress dialog, then either starts SMS verification or shows an info dialog. In both cases it
 * then logs a purchase analytics event and refreshes the offer list. On error it dismisses the
 * progress dialog and shows the error message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.cyneria.iq.models.SellingOfferData;
import com.cyneria.iq.models.SmsVerificationModel;
import com.cyneria.tod.mobil.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public final class PurchaseCallback implements ResponseCallback2 {
    public final Activity activity;
    public final Context context;
    public final SellingOfferData offerData;

    public PurchaseCallback(SellingOfferData data, Activity activity, Context context) {
        this.offerData = data;
        this.activity = activity;
        this.context = context;
    }

    @Override // unnamed.ResponseCallback2
    public final void onSuccess(Object o) {
        // The success payload must be an SmsVerificationModel, or this cast throws
        // ClassCastException.
        final SmsVerificationModel model = (SmsVerificationModel) o;
        AppUtils.dismissProgressDialog(SellingOfferLauncher.progressDialog);
        if (this.offerData.getNeedVerification()) {
            SellingOfferLauncher.startSmsVerification(this.activity, model, this.offerData);
        } else {
            // The close button logs the click and starts a new instance of the same activity class
            // with request type extra 2; the dialog's display is logged right after show().
            AppUtils.buildInfoDialog(this.context, model.getMessage()).setPositiveButton(this.context.getString(R.string.btn_close), new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialog, int which) {
                    AnalyticsTracker.trackDialogClick(PurchaseCallback.this.context, "Info", model.getMessage(), PurchaseCallback.this.context.getString(R.string.btn_close));
                    Intent intent = new Intent(PurchaseCallback.this.context, PurchaseCallback.this.activity.getClass());
                    intent.putExtra("com.cyneria.iq.request_type_intent", 2);
                    PurchaseCallback.this.activity.startActivity(intent);
                }
            }).show();
            AnalyticsTracker.trackDialogDisplay(this.context, "Info", model.getMessage());
        }
        // This runs in both branches, so the purchase event is logged even when SMS verification
        // was started instead of the info dialog.
        ArrayList arrayList = new ArrayList();
        Bundle bundle = new Bundle();
        // One item bundle describes the offer with a fixed brand string, quantity 1, and the
        // auto-renew flag as the text "true" or "false".
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, this.offerData.getItemId());
        bundle.putString("item_name", this.offerData.getItemName());
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, this.offerData.getVariant());
        bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, "Example Brand");
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, this.offerData.getCurrency());
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, this.offerData.getPrice());
        bundle.putLong(FirebaseAnalytics.Param.QUANTITY, 1L);
        bundle.putString("pNumofScreens", this.offerData.getVariant());
        bundle.putString("pType", this.offerData.getProductType());
        bundle.putString("autoRenew", this.offerData.isAutoRenew() ? "true" : "false");
        bundle.putString("pPeriod", this.offerData.getPeriodText());
        arrayList.add(bundle);
        Bundle params = new Bundle();
        String currency = this.offerData.getCurrency();
        // getCurrency must not return null, or this throws. A currency of "TL" in any letter case
        // is reported here as "TRY", while the item bundle keeps the raw value.
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency.equalsIgnoreCase("TL") ? "TRY" : currency);
        params.putDouble("discount", this.offerData.getDiscount());
        params.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, this.offerData.getPaymentType());
        params.putDouble(FirebaseAnalytics.Param.VALUE, this.offerData.getPrice());
        double price = this.offerData.getPrice();
        // The undiscounted price is the price plus the discount: a price of 80 with a discount of
        // 20 is logged as 100.
        params.putDouble("nonDiscountedPrice", this.offerData.getDiscount() + price);
        params.putParcelableArray("items", (Parcelable[]) arrayList.toArray(new Parcelable[0]));
        FirebaseAnalytics.getInstance(this.context).logEvent("purchase", params);
        SellingOfferLauncher.refreshOfferList();
    }

    @Override // unnamed.ResponseCallback2
    public final void onError(String errorMessage) {
        // Dismisses the same shared progress dialog as onSuccess before showing the error text in
        // a dialog.
        AppUtils.dismissProgressDialog(SellingOfferLauncher.progressDialog);
        AppUtils.buildErrorDialog(this.context, errorMessage).show();
    }
}
