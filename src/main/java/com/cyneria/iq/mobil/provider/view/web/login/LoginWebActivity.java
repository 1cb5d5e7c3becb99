/*
 * Login web screen on the auto-login flow that reports RESULT_OK to its caller after each login
 * response. Each override is final, and all but onResume just call the base class.
 */
package com.cyneria.iq.mobil.provider.view.web.login;

import android.net.Uri;
import android.os.Bundle;

import com.cyneria.iq.mobil.provider.base.activity.web.AutoLoginWebActivity;
import com.cyneria.iq.models.LoginDataModel;
import com.google.gson.Gson;

import java.util.Collections;

import unnamed.AppUtils;

public class LoginWebActivity extends AutoLoginWebActivity {

    @Override
    public final void openUri(Uri uri) {
        super.openUri(uri);
    }

    @Override
    public final void showLoginError(String message) {
        super.showLoginError(message);
    }

    @Override
    public final void onLoginResponse(LoginDataModel loginDataModel, Uri redirectUri) {
        super.onLoginResponse(loginDataModel, redirectUri);
        // Unlike the password screen, it does not finish here; closing is left to the base class
        // or the user.
        setResult(RESULT_OK);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both values are computed but not used
        Collections.singletonList("Login");
        Gson gson = AppUtils.gson;
    }
}
