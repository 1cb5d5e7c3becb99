/*
 * Registration web screen that closes itself once a navigated URL signals a completed
 * registration. Both URL hooks run the check in shouldOverrideUrl and then defer to
 * AutoLoginWebActivity.
 */
package com.cyneria.iq.mobil.provider.view.web;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import com.cyneria.iq.mobil.provider.base.activity.web.AutoLoginWebActivity;

public class RegisterActivity extends AutoLoginWebActivity {
    public static final int REQUEST_CODE = 0;

    @Override
    public final boolean shouldOverrideUrlLoading(WebResourceRequest request) {
        // The check's return value is ignored; the base class decides the loading outcome.
        shouldOverrideUrl(request.getUrl().toString());
        return super.shouldOverrideUrlLoading(request);
    }

    @Override
    public final boolean shouldOverrideUrl(String url) {
        Uri uri = Uri.parse(url);
        // Both tests must hold: ".../register?isRegister=true" finishes, while
        // "?isRegister=false", "?isRegister=0" or no parameter keeps the screen open.
        if (url.contains("register")
                && uri.getBooleanQueryParameter("isRegister", false)
        )
            finish();
        // Reached even after finish(), so the base handling still runs for that URL.
        return super.shouldOverrideUrl(url);
    }
}
