// Stand-in for the Conviva app tracker's subject (conviva-android-tracker not served): screen size, language and time zone sent with each event.
package com.conviva.apptracker.internal.tracker;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Subject {
    private final Map<String, Object> subject = new HashMap<>();

    public Subject(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        subject.put("res", metrics.widthPixels + "x" + metrics.heightPixels);
        subject.put("lang", Locale.getDefault().getDisplayLanguage());
        subject.put("tz", TimeZone.getDefault().getID());
    }

    public void setUserId(String userId) {
        subject.put("uid", userId);
    }

    public Map<String, Object> getSubject() {
        return subject;
    }
}
