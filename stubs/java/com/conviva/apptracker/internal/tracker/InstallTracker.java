// Stand-in for the Conviva app tracker's install tracker (conviva-android-tracker not served): on the first run after install posts one install event, dated at the install time.
package com.conviva.apptracker.internal.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.conviva.apptracker.event.SelfDescribing;
import com.conviva.apptracker.internal.utils.NotificationCenter;
import com.conviva.apptracker.payload.SelfDescribingJson;

import java.util.HashMap;
import java.util.Map;

public final class InstallTracker {
    private static final String TAG = "InstallTracker";
    private static boolean registered;

    private InstallTracker() {
    }

    public static synchronized void register(Context context) {
        if (registered) return;
        registered = true;
        SharedPreferences prefs = context.getSharedPreferences("Conviva", Context.MODE_PRIVATE);
        if (prefs.getBoolean("installTracked", false)) return;
        prefs.edit().putBoolean("installTracked", true).apply();
        SelfDescribing event = new SelfDescribing(new SelfDescribingJson("spm/ai/1-0-0"));
        try {
            event.trueTimestamp = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "Install time unknown: " + e.getMessage());
        }
        Map<String, Object> notification = new HashMap<>();
        notification.put("event", event);
        NotificationCenter.postNotification("ConvivaInstallTracking", notification);
    }

    public static synchronized void deRegister() {
        registered = false;
    }
}
