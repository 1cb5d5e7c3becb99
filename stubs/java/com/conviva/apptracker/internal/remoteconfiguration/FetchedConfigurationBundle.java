// Stand-in for the Conviva app tracker's whole configuration (conviva-android-tracker not served): schema, version, refresh interval, sampling and the per-namespace bundles; a remote one keeps its JSON for the cache.
package com.conviva.apptracker.internal.remoteconfiguration;

import com.conviva.apptracker.configuration.Configuration;
import com.conviva.apptracker.configuration.ControlledIngestion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FetchedConfigurationBundle implements Configuration {
    public String schema;
    public int configurationVersion;
    public int cacheRefreshInterval;
    public List<ConfigurationBundle> configurationBundle = new ArrayList<>();
    public ControlledIngestion controlledIngestion;
    final String appName;
    final JSONObject json;

    public FetchedConfigurationBundle(String schema) {
        this.schema = schema;
        this.appName = null;
        this.json = null;
    }

    public FetchedConfigurationBundle(String appName, JSONObject json) throws JSONException {
        this.appName = appName;
        this.json = json;
        this.schema = json.getString("$schema");
        this.configurationVersion = json.getInt("configurationVersion");
        this.cacheRefreshInterval = json.optInt("cacheRefreshInterval", 30 * 60);
        JSONArray bundles = json.getJSONArray("configurationBundle");
        for (int i = 0; i < bundles.length(); i++) {
            configurationBundle.add(new ConfigurationBundle(appName, bundles.getJSONObject(i)));
        }
        JSONObject ingestion = json.optJSONObject("controlledIngestion");
        if (ingestion != null) controlledIngestion = new ControlledIngestion(ingestion);
    }

    @Override
    public Configuration copy() {
        if (json != null) {
            try {
                return new FetchedConfigurationBundle(appName, json);
            } catch (JSONException e) {
                // It parsed once, so it parses again.
                throw new IllegalStateException(e);
            }
        }
        FetchedConfigurationBundle copy = new FetchedConfigurationBundle(schema);
        copy.configurationVersion = configurationVersion;
        copy.cacheRefreshInterval = cacheRefreshInterval;
        copy.controlledIngestion = controlledIngestion;
        for (ConfigurationBundle bundle : configurationBundle) copy.configurationBundle.add((ConfigurationBundle) bundle.copy());
        return copy;
    }
}
