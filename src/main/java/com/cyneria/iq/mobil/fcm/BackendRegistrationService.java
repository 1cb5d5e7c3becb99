/*
 * Sends this device's push token to the backend in the background. Each intent carries the token
 * as an extra. The service reads the Android id, stores it under the "DeviceId" preference, and
 * queues a JSON body with both values on the shared Volley queue for the add-device-token path.
 * The reply goes to an ActionRouter built from this service and the token.
 */
package com.cyneria.iq.mobil.fcm;

import android.app.IntentService;
import android.content.Intent;

import com.cyneria.iq.models.BasicResponseModel;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionRouter;
import unnamed.ApiEndpoints;
import unnamed.JsonRequest;
import unnamed.AppUtils;
import unnamed.SwitchDispatcher;
import unnamed.VolleyManager;

public class BackendRegistrationService extends IntentService {
    public static final int DEFAULT_VALUE = 0;

    public BackendRegistrationService() {
        super(null);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // Intents with no extras are skipped. A missing token extra falls back to an empty string,
        // and that empty token is still sent.
        if (intent != null && intent.getExtras() != null) {
            String token = intent.getExtras().getString("com.cyneria.iq.extra_token", "");
            String url = new ApiEndpoints<>().addDeviceTokenPath;
            JSONObject jsonRequest = new JSONObject();
            try {
                String deviceId = AppUtils.getAndroidId(this);
                // The id is written to preferences before the body is built, so it stays stored
                // even if building the body fails below.
                AppUtils.putPrefString(this, "DeviceId", deviceId);
                jsonRequest.put("DeviceUniqueId", deviceId);
                jsonRequest.put("DeviceToken", token);
                JsonRequest jsonRequestHandler = new JsonRequest<BasicResponseModel>
                        (1, url, jsonRequest.toString(), BasicResponseModel.class,
                                new ActionRouter(this, token, 9),
                                SwitchDispatcher.modeThirteen);
                VolleyManager.getInstance(this).addToRequestQueue(jsonRequestHandler);
            } catch (JSONException e) {
                // If building the body throws, the request is never queued and this token is not
                // sent.
                e.printStackTrace();
            }
        }
    }
}
