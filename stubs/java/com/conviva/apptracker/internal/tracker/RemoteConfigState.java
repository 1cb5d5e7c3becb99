// Stand-in for the Conviva app tracker's applied-config record (conviva-android-tracker not served): version, time, refresh interval, source and sampling of the configuration in force, sent with diagnostics.
package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.ConvivaAppAnalytics;
import com.conviva.apptracker.configuration.ControlledIngestion;
import com.conviva.apptracker.internal.remoteconfiguration.FetchedConfigurationBundle;

public class RemoteConfigState {
    public int version;
    public long currentConfigAppliedTime;
    public int cacheRefreshIntervalInSec;
    public String configSource;
    public int samplingRandomNumber;
    public String samplingStatus;
    public boolean samplingDecision;
    public int samplingPercentage;

    public RemoteConfigState(FetchedConfigurationBundle bundle, String configSource) {
        update(bundle, configSource);
    }

    public void update(FetchedConfigurationBundle bundle, String configSource) {
        this.version = bundle.configurationVersion;
        this.cacheRefreshIntervalInSec = bundle.cacheRefreshInterval;
        this.currentConfigAppliedTime = System.currentTimeMillis();
        this.configSource = configSource;
        ControlledIngestion ingestion = bundle.controlledIngestion != null ? bundle.controlledIngestion : ConvivaAppAnalytics.getControlledIngestion();
        this.samplingRandomNumber = ingestion.samplingRandomNumber;
        this.samplingStatus = ingestion.samplingStatus;
        this.samplingDecision = ingestion.samplingDecision;
        this.samplingPercentage = ingestion.samplingPercentage;
    }
}
