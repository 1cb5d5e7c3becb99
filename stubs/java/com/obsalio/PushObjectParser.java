// Stand-in for the obsalio push SDK (not a public artifact): reads the push object from a message's "_nm" JSON; null when it is missing or malformed.
package com.obsalio;

import android.os.Bundle;

import com.google.gson.JsonParseException;

public final class PushObjectParser {
    private PushObjectParser() {
    }

    public static ObsalioPushObject parse(Bundle bundle) {
        String json = bundle.getString("_nm");
        if (json == null || json.isEmpty()) return null;
        try {
            return GsonUtil.getInstance().fromJson(json, ObsalioPushObject.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
