/*
 * Holds the settings for automatic network request tracking, either empty by default or built from
 * a JSON object. The JSON constructor reads "enabled" first, and only when it is true calls the
 * private parsers for the block list, the collected attributes and the block conditions, in that
 * order. Callers read the result through the interface getters, and copy builds a new instance
 * field by field.
 */
package com.conviva.apptracker.configuration;

import com.conviva.apptracker.internal.networkrequesttracking.NetworkRequestTrackingConfigInterface;
import com.conviva.apptracker.internal.tracker.Logger;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class NetworkRequestTrackingConfiguration implements NetworkRequestTrackingConfigInterface, Configuration {

    public boolean networkRequestAutotracking = false;
    public String collectAttributes = "";
    public String collectBlockConditions = "";
    public Set<String> blocklist = new HashSet<>();

    public NetworkRequestTrackingConfiguration() {
    }

    /**
     * Any parsing exception is logged and swallowed, so fields set before the failure keep their
     * values; because the block list is parsed first, a failure there leaves both strings empty.
     */
    public NetworkRequestTrackingConfiguration(JSONObject jsonObject) {
        try {
            this.networkRequestAutotracking = jsonObject.optBoolean("enabled", false);

            if (this.networkRequestAutotracking) {
                parseBlockList(jsonObject);
                parseCollectAttributesJSON(jsonObject);
                parseCollectBlockConditionsJSON(jsonObject);
            } else {
                // A disabled configuration always ends with an empty block list and empty strings,
                // whatever else the JSON holds.
                blocklist.clear();
                collectAttributes = "";
                collectBlockConditions = "";
            }

        } catch (Exception e) {
            Logger.e("NetworkRequestTrackingConfiguration", "Exception caught in NetworkRequestTrackingConfiguration :: " + e.getMessage());
        }
    }

    private void parseCollectAttributesJSON(JSONObject jsonObject) {
        // A present array is kept as its JSON text, for example ["a","b"]; a missing or non-array
        // key leaves the string as it was.
        JSONArray collectattr = jsonObject.optJSONArray("collectattr");
        if (collectattr != null) {
            collectAttributes = collectattr.toString();
        }
    }

    private void parseCollectBlockConditionsJSON(JSONObject jsonObject) {
        // Stores the serialised text of the whole object passed in, so this string carries every
        // key of the configuration, not a single entry.
        if (jsonObject != null) {
            collectBlockConditions = jsonObject.toString();
        }
    }


    private void parseBlockList(JSONObject jsonObject) throws JSONException {
        // A missing array keeps the current set, while a present one replaces it; duplicates
        // collapse, so ["x","x","y"] yields two entries.
        JSONArray blocklistArray = jsonObject.optJSONArray("blocklist");
        if (blocklistArray != null) {
            blocklist.clear();
            int blocklistLength = blocklistArray.length();
            int i = 0;
            while (i < blocklistLength) {
                String element = blocklistArray.getString(i);
                blocklist.add(element);
                i++;
            }
        }
    }

    @Override
    public Configuration copy() {
        NetworkRequestTrackingConfiguration ntConfig = new NetworkRequestTrackingConfiguration();
        ntConfig.networkRequestAutotracking = networkRequestAutotracking;
        ntConfig.collectAttributes = collectAttributes;
        ntConfig.collectBlockConditions = collectBlockConditions;
        ntConfig.blocklist = blocklist;
        return ntConfig;
    }

    @Override
    public boolean isNetworkRequestAutoTracking() {
        return networkRequestAutotracking;
    }

    @Override
    public Set<String> getBlockList() {
        return blocklist;
    }

    @Override
    public String getCollectedAttr() {
        return collectAttributes;
    }

    @Override
    public String getCollectBlockConditions() {
        return collectBlockConditions;
    }
}
