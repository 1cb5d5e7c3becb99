/*
 * Routes the WebView callbacks of a BaseWebActivity back into that activity. Page start and finish
 * toggle its progress bar and adjust zoom. They expose the AndroidWebInterface JavaScript bridge
 * only for pages on the host of the activity's start URL. After each load, billing prices are
 * written into the page. On the subscription page, the open tab is reported through the bridge,
 * and a product click may go to the activity's webInterface. Load errors blank the page and show a
 * modal error dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyneria.iq.mobil.provider.base.activity.web.BaseWebActivity;
import com.cyneria.tod.mobil.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import com.android.billingclient.api.ProductDetails;

public final class PageWebViewClient extends WebViewClient {

    public final BaseWebActivity activity;

    public PageWebViewClient(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Both overloads delegate to the activity, the String form to shouldOverrideUrl and the
        // request form to shouldOverrideUrlLoading, so the override rules live there.
        return activity.shouldOverrideUrl(url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return activity.shouldOverrideUrlLoading(request);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        final BaseWebActivity activity = this.activity;
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
        // Replaces the failed content with an empty black page.
        activity.webView.loadData("<html><body style=\"background-color:#000000\"></body></html>", "text/html", "UTF-8");
        // The dialog is skipped while the activity is finishing. Otherwise it cannot be cancelled,
        // so only its OK button, handled by ContextDialogListener, closes it.
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = AppUtils.buildTitledDialog(activity, MediaPlaybackHelper.concat("Hata: ", errorCode), activity.getString(R.string.err_io));
            builder.setPositiveButton(activity.getString(android.R.string.ok), new ContextDialogListener(activity, 4));
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        final BaseWebActivity activity = this.activity;
        Uri pageUri = Uri.parse(url);
        // The bridge is attached only when the finished page's host equals the host of the start
        // URL, ignoring case. A URL with no host gets the bridge removed.
        if (pageUri.getHost() != null && pageUri.getHost().equalsIgnoreCase(Uri.parse(activity.url).getHost())) {
            activity.webView.addJavascriptInterface(new WebBridge(activity, activity), "AndroidWebInterface");
        } else {
            activity.webView.removeJavascriptInterface("AndroidWebInterface");
        }
        // Defines the page functions ExitPage and SendMinimize, which call the bridge's
        // sendMessage with 'livechat' and an empty or 'minimize' argument. They are defined on
        // every page, including pages whose bridge was just removed.
        activity.webView.evaluateJavascript("function ExitPage() { AndroidWebInterface.sendMessage('livechat', '') }", null);
        activity.webView.evaluateJavascript("function SendMinimize() { AndroidWebInterface.sendMessage('livechat', 'minimize') }", null);

        // The packages tab of the user-info page has cache and history dropped after each load.
        if (url.contains("/account/userinfo?tab=packages")) {
            activity.webView.clearCache(true);
            activity.webView.clearHistory();
        }

        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }

        Context context = activity.getApplicationContext();
        GooglePlayBillingManager googlePlayBillingManager = GooglePlayBillingManager.getInstance(context);
        for (ProductDetails details : googlePlayBillingManager.productDetailsList) {
            List<ProductDetails.SubscriptionOfferDetails> offerDetails = details.getSubscriptionOfferDetails();
            ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = details.getOneTimePurchaseOfferDetails();
            // one-time products carry their own price, subscriptions use the first phase of the last offer
            String price = oneTimeOffer != null ? oneTimeOffer.getFormattedPrice()
                    : offerDetails != null && offerDetails.size() > 0
                    ? offerDetails.get(offerDetails.size() - 1).getPricingPhases().getPricingPhaseList()
                    .get(0).getFormattedPrice() : "";
            // Writes the price into the element whose id is the product id plus "-price"; for
            // example, product "gold" updates "gold-price". Each script runs separately, so a
            // missing element affects only its own product.
            String script = "document.getElementById('" + details.getProductId() + "-price').innerHTML = '" + price + "';";
            activity.webView.evaluateJavascript(script, null);
        }

        if (url.toLowerCase().startsWith(ApiEndpoints.getBaseUrl() + "/card/subscribe")) {
            // On the subscription card page, each catalog SKU whose element has exactly the
            // tab-content class (spaces removed) is reported to the bridge's selectedCategory.
            for (String skuKey : GooglePlayBillingManager.catalogSkuNames) {
                String tabHTMLCode = "if (document.getElementById('" + skuKey.toString() + "').className.replaceAll(' ', '') == 'tab-content') AndroidWebInterface.selectedCategory('" + skuKey.toString() + "');";
                activity.webView.evaluateJavascript(tabHTMLCode, null);
            }


            GooglePlayBillingManager glManager = GooglePlayBillingManager.getInstance(activity.getApplicationContext());
            // Subscription support is checked and the WebView cache and history are cleared on
            // every load of this page.
            glManager.checkSubscriptionSupport();

            activity.webView.clearCache(true);
            activity.webView.clearHistory();

            // A URL with a fragment reaches onProductClick only if it contains "#tod.google". A
            // URL without a fragment needs the other product marker. The full URL and the
            // activity's teamName are passed on.
            if ((!url.toLowerCase().contains("#") || url.toLowerCase().contains("#tod.google"))
                    && (url.toLowerCase().contains("#tod.google") || url.toLowerCase().contains("externalproduct\u0131d"))) {
                BaseWebActivity host = activity;
                host.webInterface.onProductClick(url, host.teamName);
            }
        }

        // Reset at the end of every finished load, including error pages.
        activity.pageLoaded = false;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }

        // A blank URL or a missing webView skips the history and zoom handling.
        if (StringUtils.isNotBlank(url) && activity.webView != null) {
            // Reaching the start URL again, compared ignoring case, clears the history.
            if (url.toLowerCase().equals(activity.url.toLowerCase())) {
                activity.webView.clearHistory();
            }

            Uri uri1 = Uri.parse(url);
            Uri uri2 = Uri.parse(activity.url);
            boolean hostNotNull = uri1.getHost() != null;
            // Hosts are compared case-sensitively here. Pages on another host lose the bridge and
            // get pinch zoom without on-screen controls. Same-host pages and URLs without a host
            // have zoom turned off.
            if (hostNotNull && !uri1.getHost().equals(uri2.getHost())) {
                activity.webView.removeJavascriptInterface("AndroidWebInterface");
                activity.webView.getSettings().setBuiltInZoomControls(true);
                activity.webView.getSettings().setDisplayZoomControls(false);
            } else {
                activity.webView.getSettings().setBuiltInZoomControls(false);
                activity.webView.getSettings().setDisplayZoomControls(false);
            }
        }

    }
}
