/*
 * Decides whether traceparent generation is on and which URLs it targets, starting from enabled,
 * no targets and the MERGE preference. Values come either from the fluent setters or from a JSON
 * object, and the interface getters expose them. The force setter also switches the preference to
 * APP, which ties those two fields together. copy produces an instance whose target set is
 * independent of this one.
 */
package com.conviva.apptracker.configuration;

import android.os.Build;

import com.conviva.apptracker.internal.constants.TrackerConstants;
import com.conviva.apptracker.internal.traceparent.TraceparentGenerationConfigurationInterface;
import com.conviva.apptracker.internal.tracker.Logger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The configuration object for tracker's traceparent generation
 */

public class TraceparentGenerationConfiguration implements TraceparentGenerationConfigurationInterface, Configuration {
    private static final String TAG = TraceparentGenerationConfiguration.class.getSimpleName();

    public boolean enabled = true;
    public boolean forceApply = false;
    public Set<String> targetUrl = new HashSet<>();
    public TrackerConstants.ConfigPreference preference = TrackerConstants.ConfigPreference.MERGE;

    public TraceparentGenerationConfiguration() {
    }

    /**
     * Returns a logical value that tells us whether the Traceparent generation is enabled or not.
     *
     * @return True or false
     */
    @Override
    public boolean getEnabled() {
        return this.enabled;
    }

    public TraceparentGenerationConfiguration enabled(boolean enableDisable) {
        this.enabled = enableDisable;
        return this;
    }

    /**
     * Returns the set of target URLs for traceparent generation.
     *
     * @return Set of target urls
     */
    @Override
    public Set<String> getTargetUrl() {
        return this.targetUrl;
    }

    /**
     * Strips "", null and "null" from the caller's set in place, then keeps that same set
     * instance, replacing any earlier targets; both branches have the same effect.
     */
    public TraceparentGenerationConfiguration targetUrl(Set<String> targetUrl) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<String> valuesToRemove = Arrays.asList("", null, "null");
            valuesToRemove.forEach(targetUrl::remove);
        } else {
            List<String> valuesToRemove = Arrays.asList("", null, "null");
            targetUrl.removeAll(valuesToRemove);
        }

        this.targetUrl = targetUrl;
        return this;
    }

    public TraceparentGenerationConfiguration targetUrl(List<String> targetUrl) {
        // Unlike the Set overload, this removes the same values from the caller's list and adds
        // the rest to the existing targets instead of replacing them.
        List<String> valuesToRemove = Arrays.asList("", null, "null");
        targetUrl.removeAll(valuesToRemove);
        this.targetUrl.addAll(targetUrl);
        return this;
    }

    /**
     * Whether the app-provided configuration is forced.
     *
     * @return True or false
     */
    @Override
    public boolean getForceApply() {
        return this.forceApply;
    }

    public TraceparentGenerationConfiguration force(boolean forceApply) {
        this.forceApply = forceApply;
        // Passing false leaves the preference as it was, so it does not undo an earlier switch to
        // APP.
        if (forceApply) {
            this.preference = TrackerConstants.ConfigPreference.APP;
        }
        return this;
    }

    /**
     * @return ConfigPreference
     */
    @Override
    public TrackerConstants.ConfigPreference getPreference() {
        return this.preference;
    }

    /**
     * Creates a configuration from a JSON object
     *
     * @param jsonObject config data json
     */
    public TraceparentGenerationConfiguration(JSONObject jsonObject) {
        this();
        try {
            this.enabled = jsonObject.optBoolean("enabled", true);
            // The "pref" integer indexes the declaration order of ConfigPreference; an
            // out-of-range value throws, is logged, and leaves preference at MERGE and targetUrl
            // unread, while enabled keeps its parsed value.
            this.preference = TrackerConstants.ConfigPreference.values()[jsonObject.optInt("pref", TrackerConstants.ConfigPreference.MERGE.getValue())];

            if (jsonObject.has("targetUrl")) {
                // A non-array value throws into the catch below; entries added before a failure
                // stay in the set, and entries failing isValidString are skipped.
                JSONArray target = jsonObject.getJSONArray("targetUrl");
                for (int i = 0; i < target.length(); i++) {
                    String targetUrl = target.getString(i);
                    if (isValidString(targetUrl)) {
                        this.targetUrl.add(targetUrl);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Unable to get remote configuration");
        }
    }

    private static boolean isValidString(String str) {

        return (str != null && !str.isEmpty() && !str.equals("null"));
    }

    @Override
    public TraceparentGenerationConfiguration copy() {
        TraceparentGenerationConfiguration copy = new TraceparentGenerationConfiguration();
        copy.enabled = this.enabled;
        copy.forceApply = this.forceApply;
        // A fresh HashSet means later edits to either instance's targets do not affect the other.
        copy.targetUrl = new HashSet<>(this.targetUrl);
        copy.preference = this.preference;
        return copy;
    }
}
