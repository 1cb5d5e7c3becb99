// Stand-in for the Conviva app tracker's helpers (conviva-android-tracker not served): map, string and context helpers its files call.
package com.conviva.apptracker.internal.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.conviva.apptracker.payload.SelfDescribingJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Util {
    private Util() {
    }

    public static long getUTF8Length(String s) {
        return s.getBytes(StandardCharsets.UTF_8).length;
    }

    /** Adds the pair when key and value are set and the value is not empty. */
    public static void addToMap(String key, Object value, Map<String, Object> map) {
        if (key == null || value == null || key.isEmpty()) return;
        if (value instanceof String && ((String) value).isEmpty()) return;
        map.put(key, value);
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** The application context: the app's version name and code. */
    public static SelfDescribingJson getApplicationContext(Context context) {
        Map<String, Object> data = new HashMap<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            data.put("version", info.versionName);
            data.put("build", String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return new SelfDescribingJson("cv/application/1-0-0", data);
    }

    /** The last known location, or null without the permission or a fix. */
    public static SelfDescribingJson getGeoLocationContext(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                Location candidate = manager.getLastKnownLocation(provider);
                if (candidate != null && (location == null || candidate.getTime() > location.getTime())) location = candidate;
            }
        }
        if (location == null) return null;
        Map<String, Object> data = new HashMap<>();
        data.put("latitude", location.getLatitude());
        data.put("longitude", location.getLongitude());
        data.put("timestamp", location.getTime());
        return new SelfDescribingJson("cv/geolocation/1-1-0", data);
    }

    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, fromJson(json.get(key)));
        }
        return map;
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) return jsonToMap((JSONObject) value);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(fromJson(array.get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /** A new client id: four dot-separated numbers, as setClientId accepts. */
    public static String generateClientId() {
        SecureRandom random = new SecureRandom();
        return (random.nextInt(Integer.MAX_VALUE)) + "." + (random.nextInt(Integer.MAX_VALUE)) + "."
                + (random.nextInt(Integer.MAX_VALUE)) + "." + (random.nextInt(Integer.MAX_VALUE));
    }

    public static int generateInstanceId() {
        return new SecureRandom().nextInt(Integer.MAX_VALUE);
    }

    public static Map<String, Object> clone(Map<String, Object> map) {
        return new HashMap<>(map);
    }
}
