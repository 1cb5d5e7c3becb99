// Stand-in for the Conviva app tracker's video-sensor receiver (conviva-android-tracker not served): hands each VIDEO_SENSOR_INTENT broadcast to the tracker as a video sensor event.
package com.conviva.apptracker.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.conviva.apptracker.internal.tracker.Tracker;

import java.util.HashMap;

public class VideoSensorReceiver extends BroadcastReceiver {
    private final Tracker tracker;

    public VideoSensorReceiver(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        String name = extras.getString("name");
        if (name == null) return;
        HashMap<String, Object> data = new HashMap<>();
        for (String key : extras.keySet()) {
            if (!"name".equals(key)) data.put(key, extras.get(key));
        }
        tracker.trackVideoSensorEvent(name, data);
    }
}
