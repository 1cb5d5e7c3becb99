/*
 * Web screen for changing the password, built on the auto-login flow. A login response marks the
 * result RESULT_OK for the caller, and the screen closes only once that response carries a user.
 * The other overrides delegate to the base class or do nothing.
 */
package com.cyneria.iq.mobil.provider.view.web;

import android.net.Uri;
import android.os.Bundle;

import com.cyneria.iq.mobil.provider.base.activity.web.AutoLoginWebActivity;
import com.cyneria.iq.models.LoginDataModel;
import com.google.gson.Gson;

import java.util.Collections;

import unnamed.AppUtils;

public class ChangePasswordActivity extends AutoLoginWebActivity {

    /**
     * Request code the caller can pass when starting this screen for a result.
     */
    public static final int REQUEST_CODE = 0;

    @Override
    public final void openUri(Uri uri) {

    }

    @Override
    public final void showLoginError(String message) {
        super.showLoginError(message);
    }

    @Override
    public final void onLoginResponse(LoginDataModel loginDataModel, Uri redirectUri) {
        super.onLoginResponse(loginDataModel, redirectUri);
        // Set after the base handling, so the caller sees RESULT_OK even when the screen stays
        // open.
        setResult(RESULT_OK);

        // A response with no user keeps the screen open so the page can continue.
        if (loginDataModel.getUser() != null) {
            finish();
        }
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
