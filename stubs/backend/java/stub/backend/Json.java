/*
 * Part of the backend stand-in (see BackendServer): small JSON helpers and the
 * errCode / message / ErrorMessage envelope that every answer carries.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class Json {

    private Json() {
    }

    static JsonObject ok() {
        return envelope("OK", "", null);
    }

    static JsonObject error(String errCode, String message, String errorMessage) {
        return envelope(errCode, message, errorMessage);
    }

    private static JsonObject envelope(String errCode, String message, String errorMessage) {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", errCode);
        o.addProperty("message", message);
        o.addProperty("ErrorMessage", errorMessage);
        o.addProperty("statusCode", "OK".equals(errCode) ? 200 : "NEEDAUTH".equals(errCode) ? 401 : 400);
        return o;
    }

    /** Adds key, value pairs (strings, numbers, booleans, JSON or null) to o. */
    static JsonObject put(JsonObject o, java.lang.Object... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            java.lang.Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int fallback) {
        try {
            String s = str(o, key).trim();
            return s.isEmpty() ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean()
                : "true".equalsIgnoreCase(e.getAsString()) || "1".equals(e.getAsString()));
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : a) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<String>();
        for (JsonElement e : a) {
            list.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
        return list;
    }

    static JsonArray array(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (java.lang.Object item : items) {
            if (item instanceof JsonElement) {
                a.add((JsonElement) item);
            } else {
                a.add(String.valueOf(item));
            }
        }
        return a;
    }

    /** Copies the named members of from into to (missing ones are left out). */
    static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key).deepCopy());
            }
        }
        return to;
    }

    /** The 1-based page of items (page below 1 counts as 1). */
    static List<JsonObject> page(List<JsonObject> items, int page, int count) {
        int size = count <= 0 ? 20 : count;
        int from = Math.max(page, 1) * size - size;
        return from >= items.size() ? new ArrayList<JsonObject>() : new ArrayList<JsonObject>(items.subList(from, Math.min(items.size(), from + size)));
    }
}
