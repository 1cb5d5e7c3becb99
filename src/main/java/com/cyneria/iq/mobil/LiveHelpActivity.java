/*
 * Builds the Intent that opens the help web page in an AutoLoginWebActivity, adding the stored
 * user id to the url when the user is logged in.
 */
package com.cyneria.iq.mobil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyneria.iq.mobil.provider.base.activity.web.AutoLoginWebActivity;

import unnamed.AppUtils;
import unnamed.CommonUtils;

public class LiveHelpActivity extends AutoLoginWebActivity {

    /**
     * A null or empty url is put into "load_url" unchanged; otherwise, for a logged-in user with a
     * stored id, url, "?sid=" and the id are passed to CommonUtils.concat3 and the result is used.
     */
    public static Intent buildIntent(Context context, String url) {
        if (url != null && !url.isEmpty()) {

            boolean loggedIn = AppUtils.isLoggedIn(context);
            String userId = AppUtils.getPrefString(context, "com.cyneria.iq.userid");

            if (loggedIn && userId != null) {
                url = CommonUtils.concat3(url, "?sid=", userId);
            }
        }

        Intent intent = new Intent(context, LiveHelpActivity.class);
        intent.putExtra("load_url", url);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
