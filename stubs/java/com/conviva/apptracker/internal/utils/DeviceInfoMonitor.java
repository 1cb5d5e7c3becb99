// Stand-in for the Conviva app tracker's device state checks (conviva-android-tracker not served): whether the screen is off and whether the app is visible.
package com.conviva.apptracker.internal.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;

public final class DeviceInfoMonitor {
    private DeviceInfoMonitor() {
    }

    public static boolean inSleepingMode(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power != null && !power.isInteractive();
    }

    public static boolean isVisible(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }
}
