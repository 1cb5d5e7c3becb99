// Stand-in for the Conviva app tracker's tracker settings (conviva-android-tracker not served): the app id, version suffix, log level and the tracking switches, from code or remote JSON.
package com.conviva.apptracker.configuration;

import com.conviva.apptracker.tracker.LogLevel;

import org.json.JSONObject;

public class TrackerConfiguration implements Configuration {
    private String appId;
    private String trackerVersionSuffix;
    private LogLevel logLevel = LogLevel.OFF;
    public boolean sessionContext = true;
    public boolean applicationContext = true;
    public boolean platformContext = true;
    public boolean geoLocationContext;
    public boolean screenContext = true;
    public boolean deepLinkContext = true;
    public boolean lifecycleAutotracking = true;
    public boolean screenViewAutotracking = true;
    public boolean installAutotracking = true;
    public boolean exceptionAutotracking = true;
    public boolean diagnosticAutotracking;
    public boolean deepLinkAutotracking = true;
    public boolean anrTracking = true;
    public boolean customEventsTracking = true;
    public boolean userClickAutotracking = true;
    public boolean enablePeriodicHeartbeat;
    public int periodicHeartbeatIntervalInSec = 40;

    public TrackerConfiguration(String appId) {
        this.appId = appId;
    }

    public TrackerConfiguration(String appId, JSONObject json) {
        this(appId);
        sessionContext = json.optBoolean("sessionContext", sessionContext);
        applicationContext = json.optBoolean("applicationContext", applicationContext);
        platformContext = json.optBoolean("platformContext", platformContext);
        geoLocationContext = json.optBoolean("geoLocationContext", geoLocationContext);
        screenContext = json.optBoolean("screenContext", screenContext);
        deepLinkContext = json.optBoolean("deepLinkContext", deepLinkContext);
        lifecycleAutotracking = json.optBoolean("lifecycleAutotracking", lifecycleAutotracking);
        screenViewAutotracking = json.optBoolean("screenViewAutotracking", screenViewAutotracking);
        installAutotracking = json.optBoolean("installAutotracking", installAutotracking);
        exceptionAutotracking = json.optBoolean("exceptionAutotracking", exceptionAutotracking);
        diagnosticAutotracking = json.optBoolean("diagnosticAutotracking", diagnosticAutotracking);
        deepLinkAutotracking = json.optBoolean("deepLinkAutotracking", deepLinkAutotracking);
        anrTracking = json.optBoolean("anrTracking", anrTracking);
        customEventsTracking = json.optBoolean("customEventsTracking", customEventsTracking);
        userClickAutotracking = json.optBoolean("userClickAutotracking", userClickAutotracking);
        enablePeriodicHeartbeat = json.optBoolean("enablePeriodicHeartbeat", enablePeriodicHeartbeat);
        periodicHeartbeatIntervalInSec = json.optInt("periodicHeartbeatIntervalInSec", periodicHeartbeatIntervalInSec);
        try {
            logLevel = LogLevel.valueOf(json.optString("logLevel", logLevel.name()).toUpperCase(java.util.Locale.ROOT));
        } catch (IllegalArgumentException e) {
            logLevel = LogLevel.OFF;
        }
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTrackerVersionSuffix() {
        return trackerVersionSuffix;
    }

    public void setTrackerVersionSuffix(String trackerVersionSuffix) {
        this.trackerVersionSuffix = trackerVersionSuffix;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public Configuration copy() {
        TrackerConfiguration copy = new TrackerConfiguration(appId);
        copy.trackerVersionSuffix = trackerVersionSuffix;
        copy.logLevel = logLevel;
        copy.sessionContext = sessionContext;
        copy.applicationContext = applicationContext;
        copy.platformContext = platformContext;
        copy.geoLocationContext = geoLocationContext;
        copy.screenContext = screenContext;
        copy.deepLinkContext = deepLinkContext;
        copy.lifecycleAutotracking = lifecycleAutotracking;
        copy.screenViewAutotracking = screenViewAutotracking;
        copy.installAutotracking = installAutotracking;
        copy.exceptionAutotracking = exceptionAutotracking;
        copy.diagnosticAutotracking = diagnosticAutotracking;
        copy.deepLinkAutotracking = deepLinkAutotracking;
        copy.anrTracking = anrTracking;
        copy.customEventsTracking = customEventsTracking;
        copy.userClickAutotracking = userClickAutotracking;
        copy.enablePeriodicHeartbeat = enablePeriodicHeartbeat;
        copy.periodicHeartbeatIntervalInSec = periodicHeartbeatIntervalInSec;
        return copy;
    }
}
