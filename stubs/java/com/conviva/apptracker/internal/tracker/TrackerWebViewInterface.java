// Stand-in for the Conviva app tracker's web view bridge (conviva-android-tracker not served): a page's custom events go to the trackers as custom-event notifications.
package com.conviva.apptracker.internal.tracker;

import android.webkit.JavascriptInterface;

import com.conviva.apptracker.event.UnStructured;
import com.conviva.apptracker.internal.utils.NotificationCenter;

import java.util.HashMap;
import java.util.Map;

public class TrackerWebViewInterface {
    @JavascriptInterface
    public void trackCustomEvent(String eventName, String jsonString) {
        Map<String, Object> notification = new HashMap<>();
        notification.put("event", new UnStructured(eventName, jsonString));
        NotificationCenter.postNotification("ConvivaCustomEvent", notification);
    }
}
