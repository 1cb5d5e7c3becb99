// Stand-in for the obsalio push SDK (not a public artifact): tracks whether an activity of the app is in the foreground.
package com.obsalio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class NMActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private int started;

    public NMActivityLifecycleCallbacks(Application application) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        Obsalio.setAppActive(true);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started = Math.max(0, started - 1);
        Obsalio.setAppActive(started > 0);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
