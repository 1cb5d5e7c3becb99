/*
 * Web screen that watches navigation for two markers. A payment-success URL closes the screen and,
 * once per activity, broadcasts offer-list refresh and login-completed actions. An authorize URL
 * has its token query parameter exchanged for a session through the login API. The reply is
 * observed on the main thread by an AutoLoginResponseHandler built around this activity.
 * onLoginResponse and showLoginError are the entry points for the outcome. On success the user
 * data is written to preferences, analytics are updated, the push token is registered again, init
 * data is requested, and the screen moves on to the return URL or the match start screen.
 */
package com.cyneria.iq.mobil.provider.base.activity.web;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchActivity;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.LoginDataModel;
import com.cyneria.iq.models.VersionDataObject;
import com.cyneria.tod.mobil.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AnalyticsManager;
import unnamed.ApiClient;
import unnamed.ApiEndpoints;
import unnamed.AppUtils;
import unnamed.AutoLoginResponseHandler;
import unnamed.CommonUtils;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ListAction;
import unnamed.LoginAnalyticsEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ApiService2;
import unnamed.TextHelper;
import unnamed.UserType;
import io.reactivex.Single;

public class AutoLoginWebActivity extends BaseWebActivity {
    /**
     * Makes the payment-success side effects run once, even when the success URL is reported
     * through both override hooks or more than once.
     */
    public boolean paymentTracked = false;

    /**
     * Holds BaseWebActivity's class name, not this class's name; it is used only as the progress
     * dialog tag.
     */
    public static final String TAG = BaseWebActivity.class.getName();
    public ApiService2 apiClient;
    public CompositeDisposable disposables;
    /**
     * Taken from the authorize URL. "2" selects the sign-up analytics path and any other non-null
     * value selects the login path. When it is null, both per-flow events are skipped.
     */
    public String action;
    /**
     * Set by onLoginResponse and read only in onDestroy, so the password notice shows after this
     * screen is gone.
     */
    public LoginDataModel.NextAction
            nextAction = LoginDataModel.NextAction.NONE;
    /**
     * Only the first authorize URL seen makes handleUrl exchange the token; the count is never
     * reset here.
     */
    public int loginAttempts = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        apiClient = ApiClient.getService();
        // Login and init subscriptions are added here so that onDestroy can dispose them together.
        disposables = new CompositeDisposable();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing first keeps a login or init reply that is still pending from calling back into
        // this destroyed activity.
        disposables.dispose();

        switch (nextAction) {
            case INFORM_USER_FOR_PASSWORD_CHANGE:
                AppUtils.showChangePasswordDialog(null);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebResourceRequest request) {
        boolean intercept = handleExternalUri(request.getUrl());
        if (!intercept) {
            Uri uri = request.getUrl();
            if (uri != null) {
                handleUrl(uri.toString());
            }
        }

        return intercept;
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // As with the request-based hook, handleUrl only sees URLs the base check did not hand to
        // another app.
        boolean flag = super.shouldOverrideUrl(url);
        if (!flag) {
            Uri uri = parseUri(url);
            if (uri != null) {
                handleUrl(uri.toString());
            }
        }

        return flag;
    }

    public final void handleUrl(String url) {
        // Both sides are lowercased and trimmed, so the match ignores case and surrounding spaces
        // and can occur anywhere in the URL.
        boolean autoLogin = url.toLowerCase().trim().contains(ApiEndpoints.authorizeUrl.toLowerCase().trim());

        // Any URL containing "paymentok" in any case matches, for example one ending in
        // "/PaymentOK?x=1".
        if (url.toLowerCase().trim().contains("PaymentOk".toLowerCase().trim())) {
            this.finish();

            // Finishing does not halt the page already loading, so loading is stopped explicitly.
            webView.stopLoading();

            if (!paymentTracked) {
                TextHelper.getInstance().addListener(ListAction.REFRESH_OFFER_LIST);
                TextHelper.getInstance().addListener(ListAction.LOGIN_COMPLETED);
                paymentTracked = true;

                Adjust.trackEvent(new AdjustEvent("8gi3vx"));

            }
        }

        // The auto-login token is only exchanged once per activity
        if (autoLogin && loginAttempts == 0) {
            loginAttempts++;
            // Kept in the inherited progressDialog field so that whichever outcome method runs
            // later can dismiss it.
            progressDialog = AppUtils.showCancellableProgressDialog(this, this.getResources().getString(R.string.info_processing), TAG);
            Uri uri = Uri.parse(url);
            String token = uri.getQueryParameter("token");
            action = uri.getQueryParameter("action");
            String referenceId = uri.getQueryParameter("externalProductId");
            String offerId = uri.getQueryParameter("offerToId");
            String returnUrl = uri.getQueryParameter("returnUrl");
            // The product and offer ids from the authorize URL are appended to the return URL,
            // each as a name=value pair after CommonUtils.concat(returnUrl, "&"). With no
            // returnUrl, both ids are dropped.
            if (returnUrl != null) {
                if (referenceId != null) {
                    returnUrl = CommonUtils.concat(returnUrl, "&") +
                            "externalProductId" +
                            "=" +
                            referenceId;
                }

                if (offerId != null) {
                    returnUrl = CommonUtils.concat(returnUrl, "&") +
                            "offerToId" +
                            "=" +
                            offerId;
                }
            }

            // A null return URI makes openUri finish the activity once the login has completed.
            Uri returnUri = returnUrl != null ? Uri.parse(returnUrl) : null;

            JsonObject object = new JsonObject();
            // The request body carries only the token, for example {"token":"abc"}.
            object.addProperty("token", token);

            Single<LoginDataModel> loginRequest = apiClient.login(object)
                    .observeOn(AndroidSchedulers.mainThread());
            AutoLoginResponseHandler responseHandler = new AutoLoginResponseHandler(
                    this,
                    GlobalState.getAppContext(),
                    returnUri
            );
            // The handler is also registered as a disposable, so onDestroy can cut it off.
            loginRequest.subscribe(responseHandler);
            disposables.add(responseHandler);
        }
    }

    /**
     * Records a failed login: the user is marked not logged in, the signup property is cleared, a
     * failure event with an empty user type is sent, the dialog is dismissed, the local session is
     * logged out, and an error dialog is shown with 115 formatted into its message.
     */
    public void showLoginError(String message) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setUserProperty("isLoggedIn", "no");
        // Passing null to setUserProperty removes that Firebase property instead of setting it to
        // a value.
        mFirebaseAnalytics.setUserProperty("isSignedUp", null);

        LoginAnalyticsEvent event = new LoginAnalyticsEvent();
        event.setSuccess(false);
        event.errorMessage = message;
        event.userType = "";
        event.send(this);

        AppUtils.dismissSafely(progressDialog);
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.logout(this);

        AppUtils.buildErrorDialog(this, getResources().getString(R.string.msg_login_error,
                115)) .show();
    }

    /**
     * Any errCode other than exactly "OK" follows the failure branch and returns early. Everything
     * after that branch runs only for "OK".
     */
    public void onLoginResponse(LoginDataModel loginDataModel, Uri returnUri) {
        if (!loginDataModel.getErrCode().equals("OK")) {
            // A session key sent with a failed reply is still saved, so it can be passed on later
            // requests.
            if (loginDataModel.getUser() != null && loginDataModel.getUser().getSessionKey() != null) {
                AppUtils.saveLoginSessionKey(loginDataModel.getUser().getSessionKey(), this);

            }
            if (action != null) {
                if (action.equals("2")) {
                    String message = loginDataModel.getMessage();
                    Bundle params = new Bundle();
                    params.putString("signupResult", "fail");

                    if (message != null) {
                        params.putString("signupFailCause", message);
                    }

                    FirebaseAnalytics.getInstance(this).logEvent("sign_up", params);
                    Adjust.trackEvent(new AdjustEvent("jrrn7z"));
                } else {
                    // A missing user type defaults to the OTT key, so the failure event carries a
                    // type. This mutates the reply model itself.
                    if (loginDataModel.getUser() != null && loginDataModel.getUser().getUserType() == null) {
                        loginDataModel.getUser().setUserType(UserType.OTT.getKey());
                    }

                    LoginAnalyticsEvent event = new LoginAnalyticsEvent();
                    event.setSuccess(false);
                    event.errorMessage = loginDataModel.getMessage();
                    if (loginDataModel.getUser() != null) {
                        event.userType = loginDataModel.getUser().getUserType();
                    }
                    event.source = "login_webview";
                    if (loginDataModel.getUser() != null) {
                        event.loginMethod = AppUtils.getLoginFieldLabel(loginDataModel.getUser().getUserName());
                    }
                    event.send(this);
                }
            }

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            mFirebaseAnalytics.setUserProperty("isLoggedIn", "no");
            mFirebaseAnalytics.setUserProperty("isSignedUp", "no");

            AppUtils.dismissSafely(progressDialog);
            AppUtils.dismissProgressDialog(progressDialog);

            // Skipping the dialog while finishing keeps it from attaching to a window that is
            // being torn down.
            if (!isFinishing()) {
                AppUtils.buildErrorDialog(this, loginDataModel.getMessage())
                        .show();
            }
            return;
        }

        // An "OK" reply without a user skips all session setup, but the password, navigation,
        // cold-start and routing steps below still run.
        if (loginDataModel.getUser() != null) {
            String regId;
            String analyticsId = null;
            if (action != null) {
                if (action.equals("2")) {
                    Bundle params = new Bundle();
                    params.putString("signupResult", "success");
                    FirebaseAnalytics.getInstance(this).logEvent("sign_up", params);
                    Adjust.trackEvent(new AdjustEvent("jrrn7z"));
                } else {
                    LoginAnalyticsEvent event = new LoginAnalyticsEvent();
                    event.setSuccess(true);
                    event.analyticsId = loginDataModel.getUser().getAnalyticsId();
                    event.userType = loginDataModel.getUser().getUserType();
                    event.loginMethod = AppUtils.getLoginFieldLabel(loginDataModel.getUser().getUserName());
                    event.source = "login_webview";
                    event.send(this);
                }
            }
            analyticsId = loginDataModel.getUser().getAnalyticsId();

            // For example, action "2" gives isSignedUp "yes", while action "1" or null gives "no".
            boolean isSignedUp = action != null && action.equals("2");
            String signupResult = (isSignedUp) ? "yes" : "no";

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            if (analyticsId != null) {
                mFirebaseAnalytics.setUserId(analyticsId);
                mFirebaseAnalytics.setUserProperty("userId", analyticsId);
            }
            mFirebaseAnalytics.setUserProperty("isLoggedIn", "yes");
            mFirebaseAnalytics.setUserProperty("isSignedUp", signupResult);

            AppUtils.putPrefString(this, "dtislogin", "true");
            AppUtils.putPrefString(this, "com.cyneria.iq.usermail", loginDataModel.getUser().getUserName());
            AppUtils.putPrefString(this, "com.cyneria.iq.userid", loginDataModel.getUser().getPartyRoleId());
            AppUtils.putPrefString(this, "com.cyneria.iq.analyticsId", loginDataModel.getUser().getAnalyticsId());
            AppUtils.putPrefString(this, "com.cyneria.iq.nielsenid", loginDataModel.getUser().getNielsenId());
            AppUtils.putPrefString(this, "com.cyneria.iq.user_segment_data", new Gson().toJson(loginDataModel.getUser().getUserSegment()));

            AppUtils.saveUserSegment(this, loginDataModel.getUser());

            // The session key is also stored under this key, separately from the one saved by
            // saveLoginSessionKey.
            AppUtils.putPrefString(this, "user_match_beginning", loginDataModel.getUser().getSessionKey());

            // A secure device is registered only when none is stored for this account number and
            // the server returned a device id.
            if (AppUtils.getSecureDeviceValue(this, loginDataModel.getUser().getAccountNumber()) == null && loginDataModel.getUserDeviceId() != null) {
                AppUtils.registerSecureDevice(this, loginDataModel.getUser(), loginDataModel.getUserDeviceId());
            }

            GlobalState.getInstance().offlineModeEnabled = false;
            GlobalState.getInstance().sportsModeEnabled = true;

            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("RefreshMenu"));


            // Copies cookies from the HTTP client's cookie store, which now holds this login's
            // cookies, into the WebView for the original page URL.
            syncCookies(url);

            TextHelper.getInstance().addListener(ListAction.LOGIN_COMPLETED);

            AnalyticsManager.getInstance().setUserId(loginDataModel.getUser().getAnalyticsId());
            AppUtils.dismissSafely(progressDialog);
            AppUtils.dismissProgressDialog(progressDialog);

            SharedPreferences sharedPreferences = getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE);
            regId = sharedPreferences.getString("com.cyneria.iq.gcm_reg_id", "");
            // An empty stored id means no push token has been saved yet, so registration is
            // skipped.
            if (!regId.equals("")) {
                GlobalState.getInstance().startBackendRegistration(this, regId);
            }

            VersionDataObject versionData = AppUtils.buildVersionData(GlobalState.getAppContext());

            // The saved login session key, when it is not empty, replaces whatever session key
            // buildVersionData put in.
            if (!AppUtils.getLoginSessionKey(this).isEmpty()) {
                versionData.setSessionKey(AppUtils.getLoginSessionKey(this));
            }

            Single<InitialDataModel> initialDataRequest = ApiClient.getService().init(versionData)
                    .observeOn(AndroidSchedulers.mainThread());
            InitialDataCallback initialDataCallback = new InitialDataCallback(this);
            initialDataRequest.subscribe(initialDataCallback);
            // Added to disposables so the init reply cannot reach this activity after onDestroy.
            disposables.add(initialDataCallback);
        }

        if (loginDataModel.shouldShowPasswordChangeDialog()) {
            GlobalState.getInstance().chatOpen = true;
            // The notice is deferred. onDestroy shows it through nextAction once this screen
            // closes.
            nextAction =
                    LoginDataModel.NextAction.INFORM_USER_FOR_PASSWORD_CHANGE;
        }

        GlobalState.getInstance().navigationAllowed = true;

        if (loginDataModel.isColdStart()) {
            GlobalState.getInstance().coldStartRequired = true;
        }

        Gson gson = AppUtils.gson;
        // Goes to the match start screen only when the stored flag is set and the subscribe flow
        // was not opened from a match.
        boolean isMatchBeginning = getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).getBoolean("com.cyneria.iq.is_match_start", false) && !GlobalState.subscribeOpenedFromMatch;
        if (isMatchBeginning) {
            this.finish();
            Intent intent = new Intent(this, StartingMatchActivity.class);
            startActivity(intent);
        } else {
            // An http or https URI loads in this WebView, any other scheme opens externally and
            // finishes, and null just finishes.
            openUri(returnUri);
        }
    }

}
