// Stand-in for the Conviva app tracker's per-namespace settings (conviva-android-tracker not served): network, tracker, session, network-request and traceparent settings, from code or remote JSON.
package com.conviva.apptracker.internal.remoteconfiguration;

import com.conviva.apptracker.configuration.Configuration;
import com.conviva.apptracker.configuration.NetworkConfiguration;
import com.conviva.apptracker.configuration.NetworkRequestTrackingConfiguration;
import com.conviva.apptracker.configuration.SessionConfiguration;
import com.conviva.apptracker.configuration.TraceparentGenerationConfiguration;
import com.conviva.apptracker.configuration.TrackerConfiguration;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationBundle implements Configuration {
    public final String namespace;
    /** Null disables the namespace's tracker. */
    public NetworkConfiguration networkConfiguration;
    public TrackerConfiguration trackerConfiguration;
    public SessionConfiguration sessionConfiguration;
    public NetworkRequestTrackingConfiguration networkRequestTrackingConfiguration;
    public TraceparentGenerationConfiguration traceparentGenerationConfiguration;

    /** Settings given in code; a network and tracker setting is made when none is given. */
    public ConfigurationBundle(String namespace, String appId, Configuration... configurations) {
        this.namespace = namespace;
        for (Configuration configuration : configurations) {
            if (configuration instanceof NetworkConfiguration) networkConfiguration = (NetworkConfiguration) configuration;
            else if (configuration instanceof TrackerConfiguration) trackerConfiguration = (TrackerConfiguration) configuration;
            else if (configuration instanceof SessionConfiguration) sessionConfiguration = (SessionConfiguration) configuration;
            else if (configuration instanceof NetworkRequestTrackingConfiguration) networkRequestTrackingConfiguration = (NetworkRequestTrackingConfiguration) configuration;
            else if (configuration instanceof TraceparentGenerationConfiguration) traceparentGenerationConfiguration = (TraceparentGenerationConfiguration) configuration;
        }
        if (networkConfiguration == null) networkConfiguration = new NetworkConfiguration();
        if (trackerConfiguration == null) trackerConfiguration = new TrackerConfiguration(appId);
    }

    /** Settings from remote JSON; a bundle without "networkConfiguration" disables its tracker. */
    public ConfigurationBundle(String appId, JSONObject json) {
        this.namespace = json.optString("namespace", "CAT");
        JSONObject part = json.optJSONObject("networkConfiguration");
        if (part != null) networkConfiguration = new NetworkConfiguration(part);
        part = json.optJSONObject("trackerConfiguration");
        if (part != null) trackerConfiguration = new TrackerConfiguration(appId, part);
        part = json.optJSONObject("sessionConfiguration");
        if (part != null) sessionConfiguration = new SessionConfiguration(part);
        part = json.optJSONObject("networkRequestTrackingConfiguration");
        if (part != null) networkRequestTrackingConfiguration = new NetworkRequestTrackingConfiguration(part);
        part = json.optJSONObject("traceparentGenerationConfiguration");
        if (part != null) traceparentGenerationConfiguration = new TraceparentGenerationConfiguration(part);
    }

    private ConfigurationBundle(String namespace) {
        this.namespace = namespace;
    }

    public List<Configuration> getConfigurations() {
        List<Configuration> list = new ArrayList<>();
        if (networkConfiguration != null) list.add(networkConfiguration);
        if (trackerConfiguration != null) list.add(trackerConfiguration);
        if (sessionConfiguration != null) list.add(sessionConfiguration);
        if (networkRequestTrackingConfiguration != null) list.add(networkRequestTrackingConfiguration);
        if (traceparentGenerationConfiguration != null) list.add(traceparentGenerationConfiguration);
        return list;
    }

    @Override
    public Configuration copy() {
        ConfigurationBundle copy = new ConfigurationBundle(namespace);
        if (networkConfiguration != null) copy.networkConfiguration = (NetworkConfiguration) networkConfiguration.copy();
        if (trackerConfiguration != null) copy.trackerConfiguration = (TrackerConfiguration) trackerConfiguration.copy();
        if (sessionConfiguration != null) copy.sessionConfiguration = (SessionConfiguration) sessionConfiguration.copy();
        if (networkRequestTrackingConfiguration != null) copy.networkRequestTrackingConfiguration = (NetworkRequestTrackingConfiguration) networkRequestTrackingConfiguration.copy();
        if (traceparentGenerationConfiguration != null) copy.traceparentGenerationConfiguration = traceparentGenerationConfiguration.copy();
        return copy;
    }
}
