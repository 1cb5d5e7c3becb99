/*
 * Reads paramName from the launching URI, and when it equals the name of a LinkType constant,
 * stores that constant in the global state, rebuilds the endpoint URLs and then resets the API
 * client, in that order. Whatever the outcome, it then starts SplashActivity in a new, cleared
 * task and finishes.
 */
package com.cyneria.iq.mobil.provider.view.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;

import unnamed.ApiClient;
import unnamed.ApiEndpoints;
import unnamed.LinkType;

/**
 * Target of the server shortcuts: its data names a server (paramName). The app switches to that
 * server and starts again from the splash screen.
 */
public class LinkActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        String paramName = data != null ? data.getQueryParameter("paramName") : null;
        if (paramName != null) {
            // The match is exact and case-sensitive; an unknown or differently cased name changes
            // nothing, but the restart below still happens.
            for (LinkType type : LinkType.values()) {
                if (type.name().equals(paramName)) {
                    GlobalState.getInstance().appState = type;
                    ApiEndpoints.initUrls();
                    ApiClient.reset();
                }
            }
        }
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
