/*
 * Drives the web login. The landing screen's packages button opens LoginWebActivity, a plain HTTP
 * post does the browser's form submission, and the redirect address is handed to the WebView
 * client's shouldOverrideUrlLoading as if the page had navigated there. A valid token logs the app
 * in, loads the return page and sets RESULT_OK; an unknown token shows the server's error in a
 * dialog and leaves the app logged out. Both tests poll the main looper with sleeps because the
 * app's network calls finish on other threads.
 */
package com.cyneria.iq.mobil.provider.view.web.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.cyneria.iq.mobil.landing.LandingPageActivity;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stub.backend.BackendRule;
import unnamed.ApiEndpoints;
import unnamed.AppUtils;

/** Logging in through the web pages: the page's redirect to /Account/Authorize?token=… logs the app in. */
@RunWith(RobolectricTestRunner.class)
public class LoginWebTest {

    /**
     * Gives each test its own backend and resets app-wide state, so a login in one test cannot
     * leak into the other.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The landing page's packages button opens the web login screen on the landing web page. */
    private static LoginWebActivity openFromLanding() {
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        // Under Robolectric the click only records the intent to start a screen; the next lines
        // read that intent and build the activity from it.
        landing.findViewById(R.id.b_packages).performClick();
        Intent intent = shadowOf(landing).getNextStartedActivity();
        assertEquals(LoginWebActivity.class.getName(), intent.getComponent().getClassName());
        LoginWebActivity web = Robolectric.buildActivity(LoginWebActivity.class, intent).setup().get();
        // The new screen's first load must be the landing index page, not the login form itself.
        assertEquals(ApiEndpoints.landingIndexUrl, shadowOf(web.webView).getLastLoadedUrl());
        return web;
    }

    /** The browser's part: posts the page's login form and gives back the address the server redirects to. */
    private static String submitLoginForm(String user, String password, String returnUrl) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiEndpoints.getBaseUrl() + "/account/weblogin").openConnection();
        // Redirects are not followed, so the 302 and its Location header, the authorize address
        // with the token, can be read here.
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        // Only returnUrl is encoded, since its ':' and '/' characters would otherwise break the
        // form field.
        c.getOutputStream().write(("username=" + user + "&password=" + password + "&returnUrl="
                + URLEncoder.encode(returnUrl, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    @Test
    public void authorizeRedirectLogsInAndOpensTheReturnPage() throws Exception {
        LoginWebActivity web = openFromLanding();
        String returnUrl = ApiEndpoints.getBaseUrl() + "/account/userinfo";
        String redirect = submitLoginForm("demo@tod.example", "demo123", returnUrl);
        assertTrue(redirect.contains("/Account/Authorize?token="));
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, redirect);
        // Up to 400 rounds of 50 ms, about 20 s, stopping as soon as the web view's last loaded
        // address is the return page.
        for (int i = 0; i < 400 && !returnUrl.equals(shadowOf(web.webView).getLastLoadedUrl()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(AppUtils.isLoggedIn(web));
        assertEquals(returnUrl, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(web).getResultCode());
    }

    @Test
    public void anUnknownTokenShowsTheServerErrorAndStaysLoggedOut() throws Exception {
        LoginWebActivity web = openFromLanding();
        // A token the backend never issued, so authorization must fail.
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, ApiEndpoints.authorizeUrl + "?token=nope");
        AlertDialog dialog = null;
        // The progress dialog also counts as the latest alert dialog, so the loop keeps waiting
        // while it is the one shown and stops at the next dialog, the error.
        for (int i = 0; i < 400 && (dialog == null || dialog == web.progressDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            Thread.sleep(50);
        }
        assertEquals("Oturum anahtarı geçersiz.", shadowOf(dialog).getMessage().toString());
        assertFalse(AppUtils.isLoggedIn(web));
    }
}
