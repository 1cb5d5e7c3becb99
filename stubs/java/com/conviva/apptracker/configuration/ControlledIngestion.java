// Stand-in for the Conviva app tracker's sampling setting (conviva-android-tracker not served): a device collects data when its stored random number (0-99) falls below the sampling percentage.
package com.conviva.apptracker.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.security.SecureRandom;

public class ControlledIngestion {
    public int samplingPercentage = 100;
    public int samplingRandomNumber = -1;
    public String samplingStatus = "def";
    public boolean samplingDecision = true;

    public ControlledIngestion() {
    }

    public ControlledIngestion(JSONObject json) {
        samplingPercentage = Math.max(0, Math.min(100, json.optInt("sp", samplingPercentage)));
        samplingStatus = "rem";
    }

    /** The default: every device samples in. */
    public static ControlledIngestion getControlledIngestionForSampling() {
        return new ControlledIngestion();
    }

    public synchronized boolean isDeviceEnabledForSampling(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Conviva", Context.MODE_PRIVATE);
        samplingRandomNumber = prefs.getInt("samplingRandomNumber", -1);
        if (samplingRandomNumber < 0) {
            samplingRandomNumber = new SecureRandom().nextInt(100);
            prefs.edit().putInt("samplingRandomNumber", samplingRandomNumber).apply();
        }
        samplingDecision = samplingRandomNumber < samplingPercentage;
        return samplingDecision;
    }
}
