/*
 * Handles a dialog button press by branching on an action code set at construction, and casts the
 * untyped target and payload to whatever that action expects. Action 0 dismisses the dialog and
 * downloads an episode product. Action 1 finishes the fragment's activity or dismisses. Action 2
 * completes an SMS-verified purchase. Any other code finishes the splash activity or dismisses. If
 * the action and the target's type do not match, a ClassCastException is thrown when the button is
 * pressed, not when the listener is built.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.LinearLayout;

import com.cyneria.iq.mobil.provider.manager.obsalio.BCObsalioPurchaseEvent;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.SmsVerificationModel;
import com.cyneria.tod.mobil.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obsalio.Obsalio;
import com.obsalio.events.commerce.ObsalioLineItem;

import java.util.ArrayList;
import java.util.Objects;

public final class DialogClickListener2 implements android.content.DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0, 1 and 2 reaches the default case.
     */
    public final int action;

    /**
     * Its type depends on the action: SplashActivity by default, EpisodeListAdapter for 0,
     * MainScreenFragment for 1, SmsCheckCallback for 2.
     */
    public final Object target;

    /**
     * Its type depends on the action: a Boolean for the default case and for 1, a Products for 0,
     * an SmsVerificationModel for 2.
     */
    public final Object payload;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (action) {
            default:
                SplashActivity splashActivity = (SplashActivity) target;
                Boolean finishSplash = (Boolean) payload;

                int i = SplashActivity.DEFAULT_VALUE;
                Objects.requireNonNull(splashActivity);
                // Comparing the Boolean payload with true unboxes it, so a null payload throws
                // NullPointerException here.
                if (finishSplash == true) {
                    splashActivity.finish();
                } else {
                    dialogInterface.dismiss();
                }
                break;
            case 0:
                EpisodeListAdapter adapter = (EpisodeListAdapter) target;
                Products product = (Products) payload;

                Objects.requireNonNull(adapter);
                // The dialog is dismissed before the download starts, so it is already closed even
                // if processDownload throws.
                dialogInterface.dismiss();
                adapter.processDownload(product);
                break;
            case 1:
                MainScreenFragment fragment = (MainScreenFragment) target;
                Boolean finishFragmentActivity = (Boolean) payload;

                LinearLayout linearLayout = MainScreenFragment.categoryButtonsHolder;
                Objects.requireNonNull(fragment);
                if (finishFragmentActivity == true) {
                    fragment.getActivity().finish();
                } else {
                    dialogInterface.dismiss();
                }
                break;
            case 2:
                SmsCheckCallback handler = (SmsCheckCallback) target;
                SmsVerificationModel smsApproval = (SmsVerificationModel) payload;

                // Records the click on the SMS verification message, notifies listeners, marks the
                // result as OK, and then reports the purchase to two analytics services.
                AnalyticsTracker.trackDialogClick(handler.activity, "Info", smsApproval.getMessage(), handler.activity.getString(R.string.info_ok));

                TextHelper.getInstance().addListener(ListAction.REFRESH_OFFER_LIST);
                handler.activity.setResult(Activity.RESULT_OK);

                // Builds one item bundle that describes the purchased offer with quantity 1; it
                // goes into the purchase parameters as a one-element parcelable array.
                ArrayList<Bundle> items = new ArrayList<Bundle>();
                Bundle item = new Bundle();
                item.putString("item_id", handler.activity.offer.getItemId());
                item.putString("item_name", handler.activity.offer.getItemName());
                item.putString("item_variant", handler.activity.offer.getVariant());
                item.putString("item_brand", "Sample Media");
                item.putString("currency", handler.activity.offer.getCurrency());
                item.putDouble("price", handler.activity.offer.getPrice());
                item.putLong("quantity", 1);
                item.putString("pNumofScreens", handler.activity.offer.getVariant());
                item.putString("pType", handler.activity.offer.getProductType());
                item.putString("autoRenew", handler.activity.offer.isAutoRenew() == true ? "true" : "false");
                item.putString("pPeriod", handler.activity.offer.getPeriodText());
                items.add(item);

                Bundle params = new Bundle();
                String currencyCode = handler.activity.offer.getCurrency();
                // A currency of TL in any letter case is reported as TRY, other codes pass through
                // unchanged, and a null currency throws here.
                if (currencyCode.equalsIgnoreCase("TL")) {
                    currencyCode = "TRY";
                }

                params.putString("currency", currencyCode);
                params.putDouble("discount", handler.activity.offer.getDiscount());
                params.putString("payment_type", handler.activity.offer.getPaymentType());
                params.putDouble("value", handler.activity.offer.getPrice());
                // The undiscounted price is price plus discount; for example, price 90 with
                // discount 10 gives 100.
                params.putDouble("nonDiscountedPrice", handler.activity.offer.getPrice() + handler.activity.offer.getDiscount());
                params.putParcelableArray("items", items.toArray(new Parcelable[]{}));

                FirebaseAnalytics.getInstance(handler.activity).logEvent("purchase", params);

            String productId = handler.activity.offer.getItemId();
            String productName = handler.activity.offer.getType();
            Double priceData = handler.activity.offer.getPrice();
            String currencyData = handler.activity.offer.getCurrency();
            String paymentTypeData;

            // The same TL-to-TRY mapping is applied again because currencyData is read afresh from
            // the offer for the second event.
            if (currencyData.equalsIgnoreCase("TL")) {
                currencyData = "TRY";
            }

            // Only the exact spellings Fatura and fatura become phone_bill; any other payment
            // type, FATURA included, is passed through as it is.
            if (handler.activity.offer.getPaymentType().equals("Fatura") || handler.activity.offer.getPaymentType().equals("fatura")) {
                paymentTypeData = "phone_bill";
            } else {
                paymentTypeData = handler.activity.offer.getPaymentType();
            }

            String campaign = handler.activity.offer.getCampaignCode();
            String productCode = handler.activity.offer.getProductCode();

            ArrayList<ObsalioLineItem> lineItems = new ArrayList<ObsalioLineItem>();
            lineItems.add(new ObsalioLineItem.Builder(productId, productName, priceData, 1).build());

            // The price is given for both amount arguments, and the event carries a single line
            // item of quantity 1 with the package type fixed to single.
            BCObsalioPurchaseEvent purchaseEvent = new BCObsalioPurchaseEvent(priceData, priceData, lineItems);
            purchaseEvent.setCurrency(currencyData);
            purchaseEvent.setPaymentType(paymentTypeData);
            purchaseEvent.setPackageType("single");
            purchaseEvent.setProductId(productId);
            purchaseEvent.setProductName(productName);
            purchaseEvent.setCampaignCode(campaign);
            purchaseEvent.setProductCode(productCode);

            Obsalio.sendEvent(purchaseEvent);

            // The activity finishes only after both events are sent, and the RESULT_OK set earlier
            // is what the caller receives when it closes.
            handler.activity.finish();
            break;
        }
    }

    public DialogClickListener2(Object target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }
}
