/*
 * Web screen for card subscription that watches each navigated URL for a payment-success marker.
 * createIntent stores the target under the "load_url" extra, and both URL hooks pass through
 * shouldOverrideUrl before deferring to AutoLoginWebActivity.
 */
package com.cyneria.iq.mobil.provider.view.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebResourceRequest;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.cyneria.iq.mobil.provider.base.activity.web.AutoLoginWebActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;

import unnamed.ApiEndpoints;
import unnamed.ListAction;
import unnamed.TextHelper;

public class CardSubscribeActivity extends AutoLoginWebActivity {
	public static Intent createIntent(Context context, String url) {
		Intent cardSubscribe = new Intent(context, CardSubscribeActivity.class);
		cardSubscribe.putExtra("load_url",
				url == null ? ApiEndpoints.cardSubscribeUrl : url);
		return cardSubscribe;
	}

	/**
	 * Per-instance flag, so each new activity starts at false and may track again.
	 */
	public boolean trackingSent = false;

	@Override
	public final boolean shouldOverrideUrlLoading(WebResourceRequest request) {
		// The return value of shouldOverrideUrl is ignored here; the base class decides whether
		// loading is overridden.
		shouldOverrideUrl(request.getUrl().toString());
		return super.shouldOverrideUrlLoading(request);
	}

	@Override
	public final boolean shouldOverrideUrl(String url) {
		// Case-sensitive substring test, so "PaymentOk" anywhere in the URL, path or query, enters
		// this branch.
		if (url.contains("PaymentOk")) {
			finish();
			webView.stopLoading();
			// Notify and track only once per activity instance
			if (!trackingSent) {
				TextHelper.getInstance().addListener(ListAction.REFRESH_OFFER_LIST);
				TextHelper.getInstance().addListener(ListAction.LOGIN_COMPLETED);
				// The flag is set before the Adjust call, so repeated PaymentOk URLs in this
				// instance skip all three steps.
				trackingSent = true;
				Adjust.trackEvent(new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"));
			}
			// Runs on every PaymentOk match, even after tracking was already sent.
			startActivity(new Intent(this, HomeActivity.class));
		}

		return super.shouldOverrideUrl(url);
	}
}
