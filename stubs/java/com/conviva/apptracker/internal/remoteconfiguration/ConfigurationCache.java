// Stand-in for the Conviva app tracker's configuration cache (conviva-android-tracker not served): keeps the last remote configuration's JSON in a file of the app's cache folder.
package com.conviva.apptracker.internal.remoteconfiguration;

import android.content.Context;

import com.conviva.apptracker.internal.tracker.Logger;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ConfigurationCache {
    private static final String TAG = "ConfigurationCache";

    private static File file(Context context) {
        return new File(context.getCacheDir(), "conviva_remote_config.json");
    }

    public synchronized FetchedConfigurationBundle readCache(Context context) {
        File file = file(context);
        if (!file.exists()) return null;
        try {
            JSONObject stored = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            return new FetchedConfigurationBundle(stored.optString("appName", null), stored.getJSONObject("config"));
        } catch (Exception e) {
            Logger.e(TAG, "Cached configuration unreadable: " + e.getMessage());
            return null;
        }
    }

    /** Only a configuration read from JSON can be cached. */
    public synchronized void writeCache(Context context, FetchedConfigurationBundle bundle) throws IOException {
        if (bundle.json == null) return;
        try {
            JSONObject stored = new JSONObject();
            stored.put("appName", bundle.appName);
            stored.put("config", bundle.json);
            Files.write(file(context).toPath(), stored.toString().getBytes(StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    public synchronized void clearCache(Context context) {
        File file = file(context);
        if (file.exists() && !file.delete()) Logger.e(TAG, "Cached configuration not deleted");
    }
}
