// Stand-in for the Conviva app tracker's platform context (conviva-android-tracker not served): the device and network facts of the mobile context, the network type refreshed when the app comes to the front.
package com.conviva.apptracker.internal.tracker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.conviva.apptracker.internal.utils.NotificationCenter;
import com.conviva.apptracker.payload.SelfDescribingJson;

import java.util.HashMap;
import java.util.Map;

public class PlatformContext {
    private final Context context;
    private volatile String networkType;
    private final NotificationCenter.FunctionalObserver lifecycleObserver = notification -> {
        if (Boolean.TRUE.equals(notification.get("isForeground"))) refreshNetworkType();
    };

    public PlatformContext(Context context) {
        this.context = context;
        refreshNetworkType();
    }

    private void refreshNetworkType() {
        String type = "offline";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                type = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
            }
        } catch (SecurityException e) {
            type = null;
        }
        networkType = type;
    }

    public SelfDescribingJson getMobileContext(boolean userAnonymisation) {
        Map<String, Object> data = new HashMap<>();
        data.put("osType", "android");
        data.put("osVersion", Build.VERSION.RELEASE);
        data.put("deviceManufacturer", Build.MANUFACTURER);
        data.put("deviceModel", Build.MODEL);
        if (networkType != null) data.put("networkType", networkType);
        if (!userAnonymisation) data.put("deviceName", Build.DEVICE);
        return new SelfDescribingJson("cv/mobile/1-0-0", data);
    }

    public void registerNotificationHandlers() {
        NotificationCenter.addObserver("ConvivaLifecycleTracking", lifecycleObserver);
    }

    public void unregisterNotificationHandlers() {
        NotificationCenter.removeObserver(lifecycleObserver);
    }
}
