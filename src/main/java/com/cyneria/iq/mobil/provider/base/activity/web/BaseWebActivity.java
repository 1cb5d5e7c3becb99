/*
 * Hosts a WebView for a URL taken from saved state or the "load_url" extra, and decides for each
 * navigation whether it stays in the app. onCreate builds a host allowlist from the start URL's
 * host plus the ALLOWED_DOMAINS config. It then enables JavaScript, DOM storage and a JavaScript
 * bridge, copies cookies from the app's java.net cookie store into the WebView, and loads the
 * page. Both shouldOverride methods route through handleExternalUri. That method also looks up a
 * team name for an offer id and stops subscribe pages on devices that lack subscription billing.
 * Subclasses extend those two methods.
 */
package com.cyneria.iq.mobil.provider.base.activity.web;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.cyneria.tod.mobil.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.internal.Primitives;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;

import unnamed.AnalyticsTracker;
import unnamed.ApiEndpoints;
import unnamed.ApiService;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DispatchingClickListener;
import unnamed.GooglePlayBillingManager;
import unnamed.PageChromeClient;
import unnamed.PageWebViewClient;
import unnamed.PolicyKey;
import unnamed.ReloadCallback;
import unnamed.WebBridge;
import unnamed.WebValueCallback;

public class BaseWebActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Built at field initialization, with this activity passed for both constructor arguments.
     */
    public WebBridge webInterface = new WebBridge(this, this);
    public String url;
    /**
     * Set to true on every non-null URL that handleExternalUri checks, and never reset here.
     */
    public boolean pageLoaded = false;
    /**
     * Cleared when a URL has no offerToId. Otherwise the JavaScript lookup's result goes to
     * WebValueCallback asynchronously.
     */
    public String teamName = "";

    public WebView webView;
    public ProgressDialog progressDialog;
    public ProgressBar progressBar;
    public Toolbar toolbar;

    /**
     * Holds the start URL's host, which may be null, followed by any configured domains; the match
     * is exact, with no subdomain matching.
     */
    public ArrayList allowedHosts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A URL saved before recreation takes precedence over the intent extra.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("load_url");
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null && url == null) {
            url = extras.getString("load_url", null);
        }

        Uri uri = parseUri(url);
        String host = null;
        if (uri != null) {
            host = uri.getHost();
        }
        allowedHosts = new ArrayList();
        allowedHosts.add(host);

        ApiService configStore = ApiService.getInstance();
        PolicyKey configKey = PolicyKey.ALLOWED_DOMAINS;
        // The config is read as a HashMap keyed by the enum constant's name.
        Object configValue = ((HashMap) configStore.delegate).get(configKey.name());
        // wrap returns a non-primitive class unchanged, so this is a plain cast to String[]. A
        // value of any other type throws ClassCastException, and a missing key gives null.
        String[] domains = Primitives.wrap(String[].class).cast(configValue);
        if (domains != null) {
            allowedHosts.addAll(Arrays.asList(domains));
        }

        // With no URL the activity finishes. The billing connection at the end of onCreate still
        // starts, because this branch does not return.
        if (url == null) {
            finish();
        }
        else {
            setContentView(R.layout.activity_web);

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            webView = (WebView)findViewById(R.id.webView);
            progressBar = (ProgressBar)findViewById(R.id.progressBarWeb);

            // Every subclass except LiveHelpActivity gets the toolbar's back arrow.
            AppUtils.setupToolbar(toolbar, !getClass().getSimpleName().equals("LiveHelpActivity") ? true : false);
            setSupportActionBar(toolbar);

            toolbar.findViewById(android.R.id.home).setOnClickListener(new DispatchingClickListener(this, 6));

            webView.setWebChromeClient(new PageChromeClient(this));
            webView.setWebViewClient(new PageWebViewClient(this));
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getSettings().setSupportMultipleWindows(false);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.addJavascriptInterface(webInterface, "AndroidWebInterface");

            // Cookies are copied before loadUrl so the first page request already carries them.
            syncCookies(url);

            android.webkit.CookieManager.getInstance();
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

            try{
                new WebView(this).getSettings().getUserAgentString();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // By this point url is non-null, but an empty string is skipped and never loaded.
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }

        GooglePlayBillingManager mBillingManager = GooglePlayBillingManager.getInstance(getApplicationContext());
        // A billing connection is started on every onCreate.
        mBillingManager.billingClient.startConnection(new ReloadCallback(mBillingManager));
    }

    @Override
    public final void onBackPressed() {
        AnalyticsTracker.trackButtonClick(this, null, "Geri", null);
        // WebView history is used except on the account-info, package-index and payment-info
        // pages. From those pages, a URL containing the catalog marker is redirected to
        // /Card/Subscribe, and any other page closes the activity.
        if (webView.canGoBack() &&
                !webView.getUrl().contains("/Account/UserInfo")
                && !webView.getUrl().contains("/Package/Index")
                && !webView.getUrl().contains("/Package/PaymentInfo")) {
            webView.goBack();
        } 
        else if(webView.getUrl().contains("SUPERLIG_OTT_SEZONLUK_TARAFTAR_GOOGLE_KATALOGU"))
        {

            webView.loadUrl(ApiEndpoints.getBaseUrl() + "/Card/Subscribe");
        }
        else {
            super.onBackPressed();
        }
    }
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Restored in onCreate, so a recreated activity reloads the same start URL.
        outState.putString("load_url", url);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns null for a null or empty string, and also when parsing throws; the failure is logged
     * to Crashlytics.
     */
    public final Uri parseUri(String url) {
        Uri uri = null;

        try {
            if ((url != null) && !url.isEmpty()) {
                uri = Uri.parse(url);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(ex.getMessage());
        }

        return uri;
    }

    public void openUri(Uri uri) {
        if (uri != null) {
            if (isHttpUri(uri)) {
                String url = uri.toString();
                webView.loadUrl(url);
            } else {
                Intent externalIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(externalIntent);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * The scheme check ignores case, so "HTTPS" passes. A URI with no scheme, such as a bare path,
     * returns false.
     */
    public final boolean isHttpUri(Uri uri) {
        String scheme = uri.getScheme();

        if (scheme == null) {
            return false;
        }

        if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean handleExternalUri(Uri uri) {
        boolean intercept = false;

        String host;
        String path;

        if (uri != null) {
            host = uri.getHost();
            path = uri.getPath();
            // Only the URL is lowercased. getBaseUrl() is compared exactly as it is returned.
            String fullUrl = uri.toString().toLowerCase();

            String offerToId = uri.getQueryParameter("offerToId");

            if (offerToId != null) {
                // Escaped so the id cannot break out of the JavaScript string literal
                String safeOfferToId = offerToId.replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
                // Looks up the name of the team whose offer id matches
                String findTeam = "(function() {" +
                        "    let result = null;" +
                        "    for (let index = 0; index < document.getElementsByClassName('team').length; index++) {" +
                        "        if (document.getElementsByClassName('team')[index].getAttribute('data-offertoid') == '" + safeOfferToId +"') {" +
                        "            result = document.getElementsByClassName('team')[index].getAttribute('data-name');" +
                        "        }" +
                        "    }" +
                        "    return result;" +
                        "})();";

                // The lookup runs asynchronously, so teamName is not updated before this method
                // returns.
                webView.evaluateJavascript(findTeam, new WebValueCallback(this));
            } else {
                teamName = "";
            }

            if (fullUrl.contains(ApiEndpoints.getBaseUrl() + "/card/subscribe")) {
                if (!GooglePlayBillingManager.getInstance(getApplicationContext()).checkSubscriptionSupport()) {
                    // Loading stops here, but the allowlist check below still runs and can still
                    // hand the URL off.
                    webView.stopLoading();
                }
            }

            pageLoaded = true;

            // True when the host is present and not in the allowlist, so a null host never leaves
            // the app.
            boolean isValidHost = (host != null && !allowedHosts.contains(host));

            if (isHttpUri(uri) && isValidHost) {
                intercept = true;
            }
        }

        if (intercept) {
            Intent externalIntent = new Intent(Intent.ACTION_VIEW);
            externalIntent.setData(uri);
            startActivity(externalIntent);
        }

        return intercept;
    }

    /**
     * Copies every cookie from the default java.net CookieHandler into the WebView cookie manager,
     * keyed by each cookie's domain with a leading dot removed. For example, ".example.org" is set
     * on "example.org". The default handler must be a java.net.CookieManager or the cast throws,
     * and url must be a valid http or https URL for HttpUrl.get. flush persists the cookies only
     * when at least one was copied.
     */
    public final void syncCookies(String url) {
        if (isHttpUri(Uri.parse(url))) {
            CookieManager cookieMngr = (CookieManager)CookieHandler.getDefault();
            CookieStore cookieStore = cookieMngr.getCookieStore();
            List<HttpCookie> cookieJar = cookieStore.getCookies();

            HttpUrl parsedHttpURL = HttpUrl.get(url);
            android.webkit.CookieManager mCookieManager = android.webkit.CookieManager.getInstance();

            String domain = parsedHttpURL.toString();

            if (!cookieJar.isEmpty()) {
                for (HttpCookie cookie : cookieJar) {

                    String setcookie = cookie.toString();


                    if(cookie.getDomain().startsWith("."))
                    {
                        mCookieManager.setCookie(cookie.getDomain().substring(1), setcookie);
                    }
                    else
                    {
                        mCookieManager.setCookie(cookie.getDomain(), setcookie);
                    }
                }

                mCookieManager.flush();
            }
        }
    }

    /**
     * The base version only applies the external-host check; a true result means the WebView
     * should not load the URL itself.
     */
    public boolean shouldOverrideUrlLoading(WebResourceRequest request) {
        boolean intercept = handleExternalUri(request.getUrl());
        return intercept;
    }

    public boolean shouldOverrideUrl(String url) {
        // A string that parses to null gives false, so the WebView keeps loading it.
        boolean intercept = handleExternalUri(parseUri(url));
        return intercept;
    }
}
