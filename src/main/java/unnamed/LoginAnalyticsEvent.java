/*
 * Gathers one login's analytics fields, and send puts each field that is not null into a Bundle
 * under its event key before logging the LOGIN event, so fields left unset are missing from the
 * event.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds one login's analytics fields and sends them as a "login" event.
 */
public final class LoginAnalyticsEvent {
    public String loginResult;
    public String errorMessage;
    public String userType;
    public String source;
    public String loginMethod;
    public String analyticsId;
    public boolean matchBegins;

    /** Stores the literal "success" or "fail". */
    public final void setSuccess(boolean success) {
        loginResult = success ? "success" : "fail";
    }

    public final void send(Context context) {
        Bundle bundle = new Bundle();
        putIfSet(bundle, "loginResult", loginResult);
        putIfSet(bundle, "loginFailCause", errorMessage);
        putIfSet(bundle, "userType", userType);
        // The event keys do not match the field names: source is sent as "method" and loginMethod
        // as "loginField".
        putIfSet(bundle, "method", source);
        putIfSet(bundle, "loginField", loginMethod);
        putIfSet(bundle, "user_id", analyticsId);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    private static void putIfSet(Bundle bundle, String key, String value) {
        // A null value leaves its key out of the Bundle rather than storing a null.
        if (value != null) {
            bundle.putString(key, value);
        }
    }
}
