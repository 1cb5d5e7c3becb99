// Stand-in for the Conviva app tracker's screen-view event (conviva-android-tracker not served): the screen's name and id, its create and resume times and the launching intent's extras.
package com.conviva.apptracker.event;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ScreenView extends AbstractSelfDescribing {
    public final String name;
    public final String id;
    public String type;
    public long createdAt;
    public long resumedAt;
    public String extras;

    public ScreenView(String name, String id) {
        this.name = name;
        this.id = id != null ? id : UUID.randomUUID().toString();
    }

    public ScreenView extras(String extras) {
        this.extras = extras;
        return this;
    }

    public static String getFragmentName(Fragment fragment) {
        return fragment.getClass().getSimpleName();
    }

    public static String getConvivaScreenName(Activity activity) {
        return getConvivaScreenName(activity, false);
    }

    /** The activity's class name, short or with its package. */
    public static String getConvivaScreenName(Activity activity, boolean simple) {
        return simple ? activity.getClass().getSimpleName() : activity.getClass().getName();
    }

    /** One id per activity instance, so a screen keeps its id while it lives. */
    public static String getConvivaScreenId(Activity activity) {
        return activity.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }

    public static ScreenView buildWithFragment(String name, String tag) {
        ScreenView screenView = new ScreenView(name, null);
        screenView.type = tag;
        return screenView;
    }

    public static ScreenView buildWithActivity(String name, String id, long createdAt, long resumedAt, String extras) {
        ScreenView screenView = new ScreenView(name, id);
        screenView.type = "activity";
        screenView.createdAt = createdAt;
        screenView.resumedAt = resumedAt;
        screenView.extras = extras;
        return screenView;
    }

    @Override
    public Map<String, Object> getDataPayload() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("name", name);
        payload.put("id", id);
        if (type != null) payload.put("type", type);
        if (createdAt > 0) payload.put("onCreate", createdAt);
        if (resumedAt > 0) payload.put("onResume", resumedAt);
        if (extras != null) payload.put("extras", extras);
        return payload;
    }

    @Override
    public String getSchema() {
        return "spm/sv/1-0-0";
    }
}
