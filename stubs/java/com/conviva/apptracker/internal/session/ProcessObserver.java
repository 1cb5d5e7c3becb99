// Stand-in for the Conviva app tracker's process observer (conviva-android-tracker not served): posts a lifecycle notification each time the app comes to the front or goes to the back.
package com.conviva.apptracker.internal.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.conviva.apptracker.internal.utils.NotificationCenter;

import java.util.HashMap;
import java.util.Map;

public final class ProcessObserver implements DefaultLifecycleObserver {
    private static boolean registered;

    private ProcessObserver() {
    }

    public static synchronized void register(Context context) {
        if (registered) return;
        registered = true;
        // The process lifecycle may only be observed from the main thread.
        new Handler(Looper.getMainLooper()).post(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessObserver()));
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        post(true);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        post(false);
    }

    private static void post(boolean isForeground) {
        Map<String, Object> notification = new HashMap<>();
        notification.put("isForeground", isForeground);
        NotificationCenter.postNotification("ConvivaLifecycleTracking", notification);
    }
}
