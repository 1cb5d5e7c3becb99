// Stand-in for the Conviva instrumentation's collect/block settings type (conviva instrumentation not served): the checks of a URL, a class and method or an attribute map against the remote collect and block conditions.
package com.conviva.instrumentation.tracker;

import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public interface ConditionalCollectionConfig {
    void clearCache();

    void setCollectBlockConditions(String collectBlockConfig);

    Pair<Boolean, JSONObject> extractMatchingOptionalConditions(String key, String constant) throws JSONException;

    Pair<Boolean, JSONObject> isPatternInBlockConditions(String className, String methodName);

    Pair<Boolean, JSONObject> isPatternInCollectConditions(String className, String methodName);

    Pair<Boolean, JSONObject> isPatternInBlockConditions(Map<String, ? extends Object> map);

    Pair<Boolean, JSONObject> isPatternInCollectConditions(Map<String, ? extends Object> map);

    Pair<Boolean, JSONObject> extractMatchingOptionalConditions(Map<String, ? extends Object> map);
}
