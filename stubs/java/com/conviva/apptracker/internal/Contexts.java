// Stand-in for the Conviva app tracker's context helper (conviva-android-tracker not served).
package com.conviva.apptracker.internal;

import android.app.Application;
import android.content.Context;

public final class Contexts {
    private Contexts() {
    }

    public static Application getApplication(Context context) {
        return context instanceof Application ? (Application) context : (Application) context.getApplicationContext();
    }
}
