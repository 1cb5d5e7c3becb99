/*
 * Exposes methods that page JavaScript can call once this object is added to a WebView. Each call
 * takes strings from the page, parses them with org.json or Gson, and forwards analytics to
 * Firebase Analytics, to Google Analytics through AnalyticsManager, to Obsalio, to Adjust or to
 * GooglePlayBillingManager. The context and activity given at construction are the only state; the
 * Firebase calls, the live chat handler and the callbacks that receive this bridge read them.
 * toBundle turns JSON params into the Bundle that sendFirebaseEvent logs, and product clicks are
 * handed to a delayed runnable instead of being handled inline. The calls are independent and need
 * no order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.webkit.JavascriptInterface;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.ProductDetails;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.manager.obsalio.BCObsalioCancelOrderEvent;
import com.cyneria.iq.mobil.provider.manager.obsalio.BCObsalioLoginEvent;
import com.cyneria.iq.mobil.provider.manager.obsalio.BCObsalioPurchaseEvent;
import com.cyneria.iq.mobil.provider.manager.obsalio.BCObsalioRegisterEvent;
import com.cyneria.iq.mobil.provider.manager.obsalio.BCObsalioResetPasswordEvent;
import com.cyneria.iq.models.ObsalioCancelOrderObject;
import com.cyneria.iq.models.ObsalioLoginFailObject;
import com.cyneria.iq.models.ObsalioRegisterObject;
import com.cyneria.iq.models.ObsalioResetPasswordObject;
import com.cyneria.iq.models.PurchaseItemObject;
import com.cyneria.iq.models.PurchaseObject;
import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obsalio.Obsalio;
import com.obsalio.ObsalioUser;
import com.obsalio.events.commerce.ObsalioLineItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript interface used by the web pages to send analytics events
 * and messages to the app.
 */
public final class WebBridge {
    public static final String TAG = "AndroidWebInterface";

    /**
     * Used for the Firebase and AnalyticsTracker calls and cast to Activity in the livechat case;
     * PendingCallback also reads it for toasts.
     */
    public Context context;
    /**
     * Not read within this class; PendingCallback finishes it after a successful purchase result.
     */
    public Activity activity;

    public WebBridge(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /*
        Converts JSONObject to Bundle
     */
    public final Bundle toBundle(JSONObject json) {
        // Works recursively. A null object yields null, which lets the array branch below skip
        // elements that are not JSON objects.
        if (json == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        Iterator<String> iterator = json.keys();

        while (iterator.hasNext()) {

            String key = iterator.next();

            // Arrays are checked before objects and primitives, so each key goes to exactly one
            // branch; nested objects become nested Bundles.
            JSONArray jsonArray = json.optJSONArray(key);
            JSONObject jsonObject = json.optJSONObject(key);

            Object value = json.opt(key);

            if (jsonArray != null) {
                ArrayList<Bundle> bundles = new ArrayList<>();
                // Only object elements survive: [{"a":"x"}, 2, "s"] becomes a list of one Bundle
                // holding a="x", and an array of plain values becomes an empty list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    Bundle itemBundle = toBundle(jsonArray.optJSONObject(i));
                    if (itemBundle != null) {
                        bundles.add(itemBundle);
                    }
                }

                bundle.putParcelableArrayList(key, bundles);
            } else if (jsonObject != null) {

                bundle.putParcelable(key, toBundle(jsonObject));
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            }

        }
        return bundle;
    }

    /**
     * Logs the Google Play products of the given catalog as a viewed item list.
     *
     * @param type catalog code
     */
    @JavascriptInterface
    public void selectedCategory(String type) {
        // Products come from the billing manager's already loaded productDetailsList; if it is
        // empty, nothing is logged.
        GooglePlayBillingManager manager = GooglePlayBillingManager.getInstance(context);

        List<ProductDetails> filteredProductDetails = new ArrayList<>();
        // A null type throws NullPointerException from the string switch. Each catalog code
        // selects products by a dotted marker in the product id, so "x.spr.month" matches the
        // first catalog. It also rewrites type to the display name passed to the logger.
        switch (type) {
            case ("SUPERLIG_OTT_TOD_GOOGLE_KATALOGU"):
                for (ProductDetails product :
                        manager.productDetailsList) {
                    if (product.getProductId().contains(".spr.") || product.getProductId().contains(".sl.")) {
                        filteredProductDetails.add(product);
                    }
                }
                type = "Süper Lig";
                break;
            case ("SPOREXTRA+_OTT_TOD_GOOGLE_KATALOGU"):
                for (ProductDetails product :
                        manager.productDetailsList) {

                    if (product.getProductId().contains(".spx.")) {
                        filteredProductDetails.add(product);
                    }
                }
                type = "Spor Extra";
                break;
            case ("EGLENCE_OTT_TOD_GOOGLE_KATALOGU"):
                for (ProductDetails product :
                        manager.productDetailsList) {

                    if (product.getProductId().contains(".egl.")) {
                        filteredProductDetails.add(product);
                    }
                }
                type = "Eğlence";
                break;
            // An unknown catalog code leaves the list empty, so the empty type is never logged.
            default:
                type = "";
        }
        if (!filteredProductDetails.isEmpty()) {

            // Makes one logBeginCheckout call per matching product, each with the event name
            // "view_item_list".
            for (ProductDetails product :
                    filteredProductDetails) {
                manager.logBeginCheckout(product, type, "view_item_list");
            }
        }
    }

    /**
     * Logs a Firebase event with the given JSON params. Purchases are also sent
     * to Obsalio and package offer button clicks are tracked in Adjust.
     *
     * @param eventName    Firebase event type string
     * @param params       Firebase event params string
     * @param buttonParams JSON with the button type and catalog code of a button event
     */
    @JavascriptInterface
    public void sendFirebaseEvent(final String eventName, final String params, final String buttonParams) {

        // Starts as an empty Bundle so that invalid params JSON still logs the event below, just
        // without parameters.
        Bundle paramsBundle = new Bundle();

        try {
            paramsBundle = toBundle(new JSONObject(params));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        FirebaseAnalytics.getInstance(context).logEvent(eventName, paramsBundle);

        // Matched case-insensitively, unlike the case-sensitive "button" check further down.
        if (eventName.equalsIgnoreCase("purchase")) {
            try {
                String productId = null;

                Gson gson = new Gson();
                // params is parsed again as a PurchaseObject. Any exception in this block aborts
                // the loop, so items after the failing one send no Obsalio event.
                PurchaseObject purchase = gson.fromJson(params, PurchaseObject.class);

                // Free-trial purchases also log a "Freetrial" event built from the first item
                // only. pId is always null, and with no items the other two values are null too.
                if (purchase.isFreeTrial()) {

                    String screencount = null;
                    String itemName = null;

                    if (purchase.getItems().size() > 0) {

                        PurchaseItemObject item = purchase.getItems().get(0);
                        screencount = item.getItemVariant();
                        itemName = item.getItemName();
                    }

                    Context context = this.context;
                    Bundle freeBundle = new Bundle();
                    freeBundle.putString("pNumofScreens", screencount);
                    freeBundle.putString("pId", null);
                    freeBundle.putString("pName", itemName);
                    FirebaseAnalytics.getInstance(context).logEvent("Freetrial", freeBundle);
                    freeBundle.toString();

                }

                // One Obsalio purchase event per item.
                for (PurchaseItemObject item : purchase.getItems()) {

                    productId = item.getProductCode();

                    boolean isDefinedProductCode;

                    // Falls back to the raw product code when no package matches
                    String packageCode = productId;

                    // Product code markers take priority: "ABC_SPR_OTT_12" gives "super_lig". A
                    // code with no marker keeps its raw value unless the category fallback below
                    // matches.
                    if (productId != null) {
                        if (productId.contains("SPR_OTT")) {

                            packageCode = "super_lig";
                            isDefinedProductCode = true;

                        } else if (productId.contains("SPE_OTT")) {

                            packageCode = "spor_extra";
                            isDefinedProductCode = true;

                        } else if (productId.contains("EGL_OTT")) {

                            packageCode = "eglence";
                            isDefinedProductCode = true;

                        } else {
                            isDefinedProductCode = false;
                        }
                    } else {
                        isDefinedProductCode = false;
                    }

                    if (!isDefinedProductCode) {
                        // Category id prefixes are checked only when the code had no marker. For
                        // example, code "X1" with category "SPE_PLUS_M" gives "spor_extra", while
                        // category "OTHER" leaves "X1".
                        if (item.getPackageCategoryId() != null) {

                            if (item.getPackageCategoryId().startsWith("SUPER_LIG")) {

                                packageCode = "super_lig";
                            } else if (item.getPackageCategoryId().startsWith("SPE_PLUS")) {

                                packageCode = "spor_extra";
                            } else if (item.getPackageCategoryId().startsWith("EGLENCE_OTT")) {

                                packageCode = "eglence";
                            }

                        }
                    }

                    // A product name containing "taraftar" overrides both earlier results and
                    // forces "super_lig".
                    if (item.getProductName().contains("taraftar")) {
                        packageCode = "super_lig";
                    }


                    ArrayList<ObsalioLineItem> lineItems = new ArrayList<>();
                    // Each event carries a single line item with quantity 1, keyed by the item id
                    // as a string.
                    lineItems.add(new ObsalioLineItem
                            .Builder(String.valueOf(item.getItemId()), item.getItemName(), item.getPrice(), 1)
                            .build());

                    // The item price is passed as both of the first two constructor arguments.
                    BCObsalioPurchaseEvent event = new BCObsalioPurchaseEvent(item.getPrice(), item.getPrice(), lineItems);

                    event.setTransactionId(purchase.getTransactionId());
                    event.setIsFreeTrial(item.isFreeTrial());
                    event.setCurrency(item.getCurrency());
                    event.setCoupon(item.getCoupon());
                    // Payment type and package type are fixed values, whatever the item holds.
                    event.setPaymentType("credit_card");
                    event.setPackageCategory(packageCode);
                    event.setPackageType("package");
                    event.setAutoRenew(Boolean.valueOf(item.getAutoRenew()));
                    event.setScreenCount(item.getNumOfScreens());
                    // The period is normalised by turning spaces into underscores and lowercasing
                    // it, so "1 Month" becomes "1_month".
                    event.setPeriod(item.getPeriod().replace(" ", "_").toLowerCase());
                    event.setProductName(item.getProductName());
                    event.setProductId(String.valueOf(item.getItemId()));
                    event.setCampaignCode(item.getCampaignCode());
                    event.setProductCode(item.getProductCode());

                    Obsalio.sendEvent(event);

                }

            } catch (Exception e) {
                // Errors only print a stack trace. The Firebase event logged earlier is
                // unaffected, and the JavaScript caller sees no error.
                e.printStackTrace();

                e.toString();
            }
        }

        // Adjust tracking needs four things: an event name of exactly "button", a params category
        // of "button/{PACKAGES}", non-null buttonParams, and a buttonType of "offer".
        if (eventName.equals("button")) {

            if (paramsBundle.get("category") != null && paramsBundle.get("category").equals("button/{PACKAGES}")) {

                if (buttonParams != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(buttonParams);

                        if (jsonObject.getString("buttonType").equals("offer")) {

                            AdjustEvent adjustEvent = null;

                            // Each of the three web catalog codes selects its own Adjust event
                            // token; these codes differ from the Google catalog codes used by
                            // selectedCategory.
                            switch (jsonObject.getString("catalogCode")) {
                                case "SUPER_LIG_OTT_WEB_KATALOGU":

                                    adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_SUPER_LIG");

                                    break;
                                case "SPE_PLUS_OTT_WEB_KATALOGU":

                                    adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_SPOR_EXTRA");

                                    break;
                                case "EGLENCE_OTT_WEB_KATALOGU":

                                    adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_EGLENCE");

                                    break;
                            }

                            Adjust.trackEvent(adjustEvent);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Sends a Google Analytics event built from the given category path,
     * action, label and value.
     *
     * @param category category path, segments separated by '/'
     * @param action   name of a {@link GaAction}, unknown names map to undefined
     * @param label    event label
     * @param value    event value
     */
    @JavascriptInterface
    public void sendGaEvent(String category, String action, String label, Long value) {

        // Without a category or an action, nothing is sent.
        if (category == null || action == null) {
            return;
        }

        // String.split drops trailing empty segments, and the loop below joins the rest with '/'.
        // So "home/packages/" becomes "home/packages", "/a" stays "/a", and "/" gives an empty
        // list and so an empty path.
        List<String> filters = Arrays.asList(category.split((String.valueOf('/'))));

        String _action;

        try {
            // valueOf matches constant names exactly, so any name that is not spelled as a
            // GaAction constant is reported as the undefined action.
            _action = GaAction.valueOf(action).name();
        } catch (IllegalArgumentException e) {
            _action = GaAction.undefined.name();
        }

        PageArgs pageArgs = null;

        // A null label leaves pageArgs null and the hit label null; otherwise the label text is
        // whatever PageArgs.toString yields for the wrapped label.
        if (label != null) {
            Object[] labelArgs = {label};
            pageArgs = new PageArgs(labelArgs);
        }

        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        String actionName = _action.toString();

        String categoryPath;
        if (filters != null && !filters.isEmpty()) {
            int size = filters.size();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < size; i++) {
                builder.append(filters.get(i));
                if (i < size - 1) {
                    builder.append('/');
                }
            }
            categoryPath = builder.toString();
        } else {
            categoryPath = "";
        }

        String labelText = pageArgs != null ? pageArgs.toString() : null;
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .set(categoryPath, actionName)
                .setLabel(labelText);
        // The value is set only when given; a null value leaves the builder's value unset.
        if (value != null) {
            eventBuilder.setValue(value);
        }
        analyticsManager.send(eventBuilder.build());
    }

    /**
     * Sends a Google Analytics screen view for the given screen name.
     *
     * @param page screen name
     */
    @JavascriptInterface
    public void sendGaPageView(String page) {
        // A null page is ignored.
        if (page == null) {
            return;
        }
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        // The screen name is set on the shared tracker before sending, so the screen view carries
        // it; it also stays set for later hits on that tracker.
        analyticsManager.tracker.setScreenName(page);
        analyticsManager.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Sends Obsalio analytics events for the message types login, loginFail,
     * resetPassword, cancelOrder, quickRegister and register, and closes the
     * live chat screen for livechat.
     *
     * @param type message type
     * @param json message payload
     */
    @JavascriptInterface
    public void sendMessage(String type, String json) {

        // loginFail is handled here, before the switch, which has no case for it; like any other
        // unmatched type, it then does nothing more. A null type throws NullPointerException.
        // Html.fromHtml turns the fail cause into plain text, and AppUtils turns the username into
        // a field label.
        if (type.equals("loginFail")) {
            Gson gson = new Gson();
            ObsalioLoginFailObject obj = gson.fromJson(json, ObsalioLoginFailObject.class);

            BCObsalioLoginEvent event = new BCObsalioLoginEvent(null);

            event.setFailCause(Html.fromHtml(obj.getFailCause()).toString());
            event.setMethod(AppUtils.getLoginFieldLabel(obj.getUsername()));
            event.setLoginResult("fail");
            event.setLoginType("login");
            Obsalio.sendEvent(event);
        }

        switch (type) {

            // Only failed logins are reported, as a LoginAnalyticsEvent whose method is a local
            // label; an unknown method gives an empty label. Any error, such as a missing key or
            // invalid JSON, drops the event silently.
            case "login":

                try {

                    JsonObject json1 = new Gson().fromJson(json, JsonObject.class);

                    if (json1.get("loginResult").getAsString().equals("fail")) {

                        String field = "";

                        switch (json1.get("method").getAsString()) {
                            case "phone_number":
                                field = "cep telefonu";
                                break;
                            case "dbs_account_number":
                                field = "Üyelik Numarası";
                                break;
                            case "email":
                                field = "e-posta";
                                break;
                        }

                        LoginAnalyticsEvent analyticsEvent = new LoginAnalyticsEvent();

                        analyticsEvent.setSuccess(false);
                        analyticsEvent.errorMessage = json1.get("failCause").getAsString();
                        analyticsEvent.loginMethod = field;
                        analyticsEvent.send(context);

                    }

                } catch (Exception e) {

                }


                break;

            // Unlike login, this case has no try block, so a Gson parse error propagates out of
            // sendMessage. The OS, resend flag and method are fixed; the other fields come from
            // the payload.
            case "resetPassword":
                Gson gson2 = new Gson();
                ObsalioResetPasswordObject obj2 = gson2.fromJson(json, ObsalioResetPasswordObject.class);

                BCObsalioResetPasswordEvent event2 = new BCObsalioResetPasswordEvent();

                event2.setResetPasswordType(obj2.getResetPasswordType());

                event2.setOperatingSystem("android");
                event2.setAppVersion("1.4.5b177");
                event2.setClickResendSMS(false);
                event2.setMethod("availablePassword");

                event2.setReferringPage(obj2.getReferringPage());
                event2.setFailCause(obj2.getFailCause());
                event2.setResetPasswordResut(obj2.getResetPasswordResult());

                Obsalio.sendEvent(event2);
                break;
            // Copies each payload field onto the Obsalio cancel event; parse errors propagate, as
            // in resetPassword.
            case "cancelOrder":
                Gson gson3 = new Gson();
                ObsalioCancelOrderObject obj3 = gson3.fromJson(json, ObsalioCancelOrderObject.class);

                BCObsalioCancelOrderEvent event3 = new BCObsalioCancelOrderEvent();

                event3.setCancelPackageName(obj3.getCancelPackageName());
                event3.setAvailablePackageName(obj3.getAvailablePackageName());
                event3.setScreenCount(obj3.getScreenCount());
                event3.setProductId(obj3.getProductId());
                event3.setPrice(obj3.getPrice());
                event3.setCancelPackageCategory(obj3.getCancelPackageCategory());
                event3.setIsFreeTrial(obj3.isFreeTrial());

                event3.setCancelPackagePeriod(obj3.getCancelPackagePeriod());

                Obsalio.sendEvent(event3);
                break;
            // Both register types share the Obsalio path below; only "register" also logs to
            // Firebase.
            case "quickRegister":
            case "register":

                // Only full registrations report the sign-up form to Firebase
                if (type.equals("register")) {
                    // Errors in the Firebase part are swallowed, so the Obsalio event is still
                    // sent.
                    try {
                        JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);

                        if (jsonObject.get("status").getAsBoolean()) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("signupResult", true);
                            bundle.putString("user_id", jsonObject.get("analyticsId").getAsString());

                            String what = "";
                            if (GlobalState.getInstance().currentActivity != null) {
                                what = GlobalState.getInstance().currentActivity.getClass().getSimpleName();
                                bundle.putString("custom_screen_name", what);
                            }

                            FirebaseAnalytics.getInstance(context).logEvent("signupForm", bundle);

                            bundle.toString();

                        }

                    } catch (Exception e) {
                    }
                }

                // This parse is outside the try above, so invalid JSON propagates from here even
                // when the Firebase part was skipped.
                ObsalioRegisterObject obj = new Gson().fromJson(json, ObsalioRegisterObject.class);

                BCObsalioRegisterEvent event = new BCObsalioRegisterEvent(obj.getAnalyticsId());

                // "register" maps to "longregister" and "quickRegister" to "quickregister".
                String registerType = type.equals("register") ? "longregister" : "quickregister";

                // Status is compared as the string "true". On success, the Obsalio user id is set
                // to the analytics id before the event is sent.
                if (obj.getStatus().equals("true")) {
                    ObsalioUser user = new ObsalioUser();
                    user.setUserId(obj.getAnalyticsId());
                    Obsalio.updateUser(user);

                }
                // Any status other than the string "true" reports "fail".
                event.setRegisterResult(obj.getStatus().equals("true") ? "success" : "fail");
                event.setRegisterType(registerType);
                event.setPackageName(obj.getPackageName());
                event.setPackageCategory(obj.getPackageCategory());
                event.setScreenCount(obj.getScreenCount());
                event.setIsFreeTrial(obj.isFreeTrial());
                Obsalio.sendEvent(event);
                break;
            case "livechat":
                // The chat is minimised only when the payload mentions "minimize". context must
                // be an Activity, because it is cast and finished next.
                GlobalState.liveChatMinimised = json.contains("minimize");
                ((Activity) context).finish();
                break;
        }
    }

    /**
     * Handles a product click from the web page after a short delay.
     */
    @JavascriptInterface
    public void onProductClick(final String paymentPlatform, String skuPayload) {

        // The click is handled by a DispatchRunnable3 (kind 8) 100 ms later, not inside the JavaScript call.
        final Handler handler = new Handler();
        handler.postDelayed(new DispatchRunnable3(this, paymentPlatform, skuPayload, 8), 100L);
    }

    @JavascriptInterface
    public void sendFirebasePageLoad(String location1, String location) {

        // Both locations and the bridge's context are passed unchanged to
        // AnalyticsTracker.trackPageLoad.
        AnalyticsTracker.trackPageLoad(context, location1, location);

    }

    @JavascriptInterface
    public void setFirebaseUserProperty(String name, String value) {

        // The name and value from the page are set as a Firebase user property exactly as given.
        FirebaseAnalytics.getInstance(context).setUserProperty(name, value);
    }
}
