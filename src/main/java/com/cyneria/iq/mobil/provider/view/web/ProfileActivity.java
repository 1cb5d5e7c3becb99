/*
 * Builds the launch Intent for the profile web screen, always rooted at
 * ApiEndpoints.accountUserInfoUrl.
 */
package com.cyneria.iq.mobil.provider.view.web;

import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.provider.base.activity.web.AutoLoginWebActivity;

import unnamed.ApiEndpoints;

public class ProfileActivity extends AutoLoginWebActivity {
	public static Intent createIntent(Context context, String url) {
		Intent profile = new Intent(context, ProfileActivity.class);
		// An empty url loads the base URL; otherwise url is appended, so "/edit" gives
		// accountUserInfoUrl + "/edit". A null url throws on isEmpty().
		profile.putExtra("load_url", url.isEmpty() ? ApiEndpoints.accountUserInfoUrl : ApiEndpoints.accountUserInfoUrl + url);
		return profile;
	}
}
