/*
 * Helpers for network-request instrumentation that test configured JSON condition trees against a
 * request's attribute map, choose which attributes to keep (with headers and bodies filtered down
 * to listed fields), gate body capture, and build traceparent strings. Rule sets are turned into
 * (required, optional) pairs by getPatternSetFromConditions; isPatternInConditions and
 * isURLPatternInConditions then walk evaluateGroupConditions, evaluateSingleCondition and
 * compareValues to find the first pair that matches. collectAttributes uses its own matcher,
 * matchesConditions with compareValuesForCollectAttrs, whose rules differ: contains ignores case
 * and ordering works only on Integer values. The class keeps no mutable state of its own; it only
 * reads the NetworkRequestConfig flags.
 */
package com.conviva.instrumentation.tracker;

import android.util.Pair;

import com.conviva.apptracker.ConvivaAppAnalytics;
import com.conviva.apptracker.internal.tracker.Logger;
import com.google.gson.JsonSyntaxException;

import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Stateless static utility class; every public entry point catches its own exceptions, logs them
 * and returns a neutral value (false, empty map or empty JSON) instead of throwing.
 */
public class Utils {
    /**
     * Log tag shared by every Logger call in this class.
     */
    public static final String TAG;

    static {
        TAG = "Utils";
    }

    /**
     * JSONObject subtype with nothing but constructors, so instances differ from a plain
     * JSONObject only by their runtime type.
     */
    public static class Conditions extends JSONObject {
        public Conditions() {
        }

        /**
         * Parses the given text as a JSON object and throws JSONException if it is not one.
         */
        public Conditions(String jsonString) throws JSONException {
            // Pass the string to JSONObject's constructor
            super(jsonString);
        }
    }

    /**
     * Condition object marked by type as a block set; it adds no behaviour to Conditions.
     */
    public static class BlockConditions extends Conditions {
        public BlockConditions() {
        }

        public BlockConditions(String jsonString) throws JSONException {
            // Pass the string to JSONObject's constructor
            super(jsonString);
        }
    }

    /**
     * Condition object marked by type as a collect set; it adds no behaviour to Conditions.
     */
    public static class CollectConditions extends Conditions {
        public CollectConditions() {
        }

        public CollectConditions(String jsonString) throws JSONException {
            // Pass the string to JSONObject's constructor
            super(jsonString);
        }
    }


    /**
     * Writes a traceparent entry into the collected "rqh" when the collected targetUrl is allowed
     * by NetworkRequestConfig. The value is taken from the raw attributes' "rqh" HashMap. It must
     * run after collectAttributes has built its result, because it reads and edits that result.
     */
    private static void addTraceparentHeaderImplicitly(Map<String, Object> attributes, Map<String, Object> collectedAttributes) {
        try {
            String url = null;
            // The URL comes from collectedAttributes, not from the raw attributes, so a targetUrl
            // that was not collected means no header is added.
            if (collectedAttributes.containsKey("targetUrl")) {
                Object targetUrl = collectedAttributes.get("targetUrl");
                if (targetUrl instanceof String && isValidString(targetUrl.toString())) {
                    url = targetUrl.toString();
                }
            }
            String traceparent = null;
            // Only a non-empty string other than "null" counts as a traceparent; in any other case
            // traceparent stays null and null is what gets put.
            if (attributes.containsKey("rqh")) { // rqh
                Object rqhObj = attributes.get("rqh");
                if (rqhObj instanceof HashMap) {
                    HashMap<?, ?> rqh = (HashMap<?, ?>) rqhObj;
                    if (rqh.containsKey("traceparent")) {
                        Object tpObj = rqh.get("traceparent");
                        if (tpObj instanceof String && isValidString((String) tpObj)) {
                            traceparent = (String) tpObj;
                        }
                    }
                }
            }
            // A missing or invalid targetUrl skips the step entirely, so collectedAttributes keeps
            // whatever "rqh" it already had.
            if (url != null && NetworkRequestConfig.isAllowedToAddTraceparentHeader(url)) {
                JSONObject rqhJson;
                // A filtered "rqh" JSONObject made by collectAttributes is edited in place so its
                // other collected headers survive; any other value under "rqh" is replaced by a
                // fresh object that holds only the traceparent.
                if(collectedAttributes.containsKey("rqh")){
                    Object rqhObj = collectedAttributes.get("rqh");
                    if(rqhObj instanceof JSONObject){
                        JSONObject rqh = (JSONObject) rqhObj;
                        // optJSONObject returns non-null only when the existing traceparent entry
                        // is itself a JSON object; a string entry is therefore overwritten with
                        // the raw value.
                        if (rqh.optJSONObject("traceparent")==null) {
                            rqh.put("traceparent", traceparent);
                        }
                        rqhJson = rqh;
                    }else{
                        rqhJson = new JSONObject();
                        rqhJson.put("traceparent", traceparent);
                    }
                }else{
                    rqhJson = new JSONObject();
                    rqhJson.put("traceparent", traceparent);
                }
                collectedAttributes.put("rqh", rqhJson);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in addTraceparentHeaderImplicitly :: " + e.getLocalizedMessage());
        }
    }

    /**
     * Builds the attribute map to report. Collect rules are tried in order, and within a rule its
     * condition objects are tried in order; the first condition that matches decides the result,
     * and the method returns at once. Ordinary keys are copied as they are, while "rsb", "rqb",
     * "rsh" and "rqh" are kept only as the fields the rule lists. When no rule matches, when
     * collect is null or empty, or when an outer exception occurs, every attribute except those
     * four is returned. Both paths finish with addTraceparentHeaderImplicitly.
     */
    public static HashMap<String, Object> collectAttributes(Map<String, Object> attributes, JSONArray collect) {
        // Keys whose values are whole bodies or header maps; they are never copied unfiltered on
        // the matching path and are always dropped on the fallback path.
        ArrayList<String> WHOLE_FIELDS = new ArrayList<>(Arrays.asList(
                "rsb", "rqb", "rsh", "rqh"));

        HashMap<String, Object> collectedAttributes = new HashMap<>();
        try {
            if (collect != null && collect.length() > 0) {
                for (int i = 0; i < collect.length(); i++) {
                    JSONObject collectObj = collect.getJSONObject(i);
                    // A rule with no "conditions" array can never match and is skipped.
                    if (collectObj.has("conditions")) {
                        JSONArray conditions = collectObj.getJSONArray("conditions");
                        for (int j = 0; j < conditions.length(); j++) {
                            // For example, a rule
                            // {"conditions":[{"targetUrl":["api"]}],"rsh":["Content-Type"]}
                            // matches any targetUrl that contains "api" in any case, and it keeps
                            // only the content-type response header.
                            if (matchesConditions(attributes, conditions.getJSONObject(j))) {
                                for (Map.Entry<String, Object> entry : attributes.entrySet()) {
                                    String key = entry.getKey();
                                    // Any key that is not a whole field, such as targetUrl or
                                    // duration, is copied unchanged, including null values.
                                    if (!WHOLE_FIELDS.contains(key) || !attributes.containsKey(key)) {
                                        collectedAttributes.put(key, attributes.get(key));
                                        continue;
                                    }

                                    try {
                                        // A whole field is dropped unless the rule names it with a
                                        // non-empty array of field names; a non-array value or an
                                        // empty list drops it as well.
                                        if (!collectObj.has(key) || !(collectObj.get(key) instanceof JSONArray)) {
                                            continue;
                                        }
                                        JSONArray filterFields = (JSONArray) collectObj.get(key);
                                        if (filterFields.length() <= 0) {
                                            continue;
                                        }

                                        // Header maps are copied into a String-keyed map, so a
                                        // non-String key throws here; the inner catch then logs it
                                        // and only this field is lost.
                                        if (key.equals("rsh") || key.equals("rqh")) {
                                            Object rshObject = attributes.get(key);
                                            if (rshObject instanceof HashMap) {
                                                // Cast to HashMap<String, Object>
                                                HashMap<?, ?> rawMap = (HashMap<?, ?>) rshObject;
                                                HashMap<String, Object> myMap = new HashMap<>(rawMap.size());

                                                for (Map.Entry<?, ?> valueEntry : rawMap.entrySet()) {
                                                    myMap.put((String) valueEntry.getKey(), valueEntry.getValue());
                                                }
                                                // Headers are matched with lower-cased filter names
                                                // (isKeySensitive false), so the stored header keys
                                                // must already be lower case to be found.
                                                JSONObject filteredRespHeader = filterObjectFields(myMap, filterFields, false);
                                                if (filteredRespHeader.length() > 0) {
                                                    collectedAttributes.put(key, filteredRespHeader);
                                                }
                                            }
                                        } else if (key.equals("rsb") || key.equals("rqb")) {
                                            // Bodies are expected as JSON text; the cast fails for
                                            // any other type and the inner catch drops only this
                                            // field.
                                            Object rsbObject = attributes.get(key);
                                            if (rsbObject != null) {
                                                JSONObject filteredRespBody = filterObjectFields((String) rsbObject, filterFields);
                                                if (filteredRespBody.length() > 0) {
                                                    collectedAttributes.put(key, filteredRespBody);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.e(TAG, "Exception in collectAttributes inside :: " + e.getLocalizedMessage());
                                    }
                                }
                                // Returning here means later rules and conditions are never looked
                                // at once one condition has matched.
                                addTraceparentHeaderImplicitly(attributes, collectedAttributes);
                                return collectedAttributes;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in collectAttributes outside :: " + e.getLocalizedMessage());
        }

        // Fallback path: a shallow copy of all attributes with the four whole fields removed, so
        // no body or header is ever reported without a matching rule.
        HashMap<String, Object> result = new HashMap<>(attributes);
        if (!result.isEmpty()) {
            collectedAttributes = new HashMap<>(result.size());

            for (Map.Entry<?, ?> valueEntry : result.entrySet()) {
                collectedAttributes.put((String) valueEntry.getKey(), valueEntry.getValue());
            }

            for (String field : WHOLE_FIELDS) {
                collectedAttributes.remove(field);
            }
        }
        // With empty attributes, collectedAttributes is still the empty map created above, so only
        // a traceparent "rqh" can end up in it.
        addTraceparentHeaderImplicitly(attributes, collectedAttributes);
        return collectedAttributes;
    }

    /**
     * Tests one condition object of the form {attributeName: [alternatives]}. A key passes if any
     * of its alternatives matches, and every key must pass. Each alternative is either a bare
     * value, compared with "contains" (or "equal" for Boolean), or a [value, operator] array such
     * as [200,"=="]. An empty object returns false.
     */
    private static boolean matchesConditions(Map<String, Object> attributes, JSONObject conditions) {
        try {
            boolean result = false;
            Iterator<String> keys = conditions.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object condValue = conditions.get(key);
                Object attrValue = attributes.get(key);

                // A key whose value is not a non-empty array does not change result, so it
                // inherits the previous key's outcome, or false if it comes first, which makes the
                // whole condition fail.
                if (condValue instanceof JSONArray && ((JSONArray) condValue).length() > 0) {
                    JSONArray conds=(JSONArray) condValue;
                    boolean conditionMet = false;

                    for (int i = 0; i < conds.length(); i++) {
                        Object c = conds.get(i);
                        Object value;
                        String operator = "contains";

                        // A one-element array such as ["x"] is kept whole as the value and
                        // compared with "contains" against its text form.
                        if (c instanceof JSONArray) {
                            JSONArray arr = (JSONArray) c;
                            if (arr.length() >= 2) {
                                operator = (String) arr.get(1);
                                value = arr.get(0);
                            } else {
                                value = c;
                            }
                        } else {
                            value = c;
                            if (c instanceof Boolean) {
                                operator = "equal";
                            }
                        }

                        if (compareValuesForCollectAttrs(attrValue, operator, value)) {
                            conditionMet = true;
                            break;
                        }
                    }
                    // The result is set from each key in turn and checked right after, which gives
                    // AND across keys; a failing key returns false at once.
                    result = conditionMet;
                }
                if (!result) {
                    return false;
                }
            }
            return result;
        } catch (Exception e) {
            Logger.e(TAG, "Exception in matchesConditions :: " + e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Comparison used only by collect rules. A String "*" matches any String actual. Ordering
     * operators accept only Integer on both sides, and any other type falls through to false.
     * "contains" ignores case. A null actual throws inside equals or toString, and the catch
     * returns false.
     */
    private static boolean compareValuesForCollectAttrs(Object actual, String operator, Object expected) {
        try {
            // The isEmpty test on the trimmed text is redundant with the equals("*") check; in
            // effect the wildcard is exactly "*", with surrounding spaces allowed.
            if (actual instanceof String && expected instanceof String
                    && !((String) expected).trim().isEmpty() && ((String) expected).trim().equals("*")) {
                return true;
            }

            switch (operator) {
                case "==":
                case "equal":
                    return actual.equals(expected);
                case "!=":
                    return !actual.equals(expected);
                case ">":
                    // An Integer 200 against a Long or Double 200 is not compared and yields
                    // false, unlike compareValues, which widens to double.
                    if (actual instanceof Integer && expected instanceof Integer) {
                        return (Integer) actual > (Integer) expected;
                    }
                    break;
                case "<":
                    if (actual instanceof Integer && expected instanceof Integer) {
                        return (Integer) actual < (Integer) expected;
                    }
                    break;
                case ">=":
                    if (actual instanceof Integer && expected instanceof Integer) {
                        return (Integer) actual >= (Integer) expected;
                    }
                    break;
                case "<=":
                    if (actual instanceof Integer && expected instanceof Integer) {
                        return (Integer) actual <= (Integer) expected;
                    }
                    break;
                case "contains":
                    if (actual instanceof String && expected instanceof String) {
                        // For example "API" contains "api" is true; an empty expected string never
                        // matches, so an empty pattern cannot match everything.
                        return !((String) expected).isEmpty() && ((String) actual).toLowerCase().contains(((String) expected).toLowerCase());
                    }
                    // Non-string pairs are compared through their text forms, so 404 contains "4"
                    // is true.
                    return actual.toString().toLowerCase().contains(expected.toString().toLowerCase());
                default:
                    return false;
            }
        } catch (Exception e) {
            Logger.e(TAG,
                    "Exception in compareValuesCollectAttrs (operator=" + operator + ") :: " + e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Picks the listed headers out of a header map. When isKeySensitive is false, each filter name
     * is lower-cased before lookup, so "Content-Type" finds the key "content-type" only. Names
     * that are not found are skipped, and a non-string filter entry throws and is logged. The
     * result is empty when nothing matched.
     */
    private static JSONObject filterObjectFields(HashMap<String, Object> respHeader, JSONArray filterFields, boolean isKeySensitive) {
        JSONObject filteredRespHeaderObject = new JSONObject();
        HashMap<String, Object> filteredRespHeader = new HashMap<>();
        try {
            for (int j = 0; j < filterFields.length(); j++) {
                String fieldName = filterFields.getString(j);
                if(!isKeySensitive) fieldName = fieldName.toLowerCase();

                if (respHeader.containsKey(fieldName)) {
                    filteredRespHeader.put(fieldName, respHeader.get(fieldName));
                }
            }
            // The empty JSONObject created above is returned when no name matched, so callers can
            // test length() to decide whether to keep the field.
            if(!filteredRespHeader.isEmpty())
                filteredRespHeaderObject = new JSONObject(filteredRespHeader);
        } catch (Exception e) {
            Logger.e(TAG,
                    "Exception in filterObjectFields :: " + e.getLocalizedMessage());
        }
        return filteredRespHeaderObject;
    }

    /**
     * Copies the parts of a JSON body named by dotted paths into a new object that keeps their
     * nesting. Numeric segments index into arrays, and the array level is rebuilt as an object
     * keyed by that index. For example, body {"items":[{"id":1},{"id":2}]} with path "items.1.id"
     * gives {"items":{"1":{"id":2}}}, and body [10,20] with path "1" gives {"1":20}. Text that is
     * not valid JSON gives an empty object.
     */
    private static JSONObject filterObjectFields(String jsonString, JSONArray filterFields) {
        JSONObject filteredRespHeaderObject = new JSONObject();
        // Gson's parser acts as the validity gate here; the org.json parsing below still has to
        // succeed, and its failure is caught by the outer handler.
        if (!isValidJSON(jsonString)) {
            return filteredRespHeaderObject;
        }
        try {
            for (int j = 0; j < filterFields.length(); j++) {
                Object currentRespHeaderElement = null;

                try {
                    // The body is parsed again for each path so every walk starts at the root; if
                    // object parsing fails, the text is read as an array.
                    currentRespHeaderElement = new JSONObject(jsonString);
                } catch (Exception e) {
                    currentRespHeaderElement = new JSONArray(jsonString);
                }

                String[] fieldNames = filterFields.getString(j).split("\\.");
                // nestedObject is the cursor into the output and currentRespHeaderElement is the
                // cursor into the body; the two move down together one segment at a time.
                JSONObject nestedObject = filteredRespHeaderObject;

                for (int k = 0; k < fieldNames.length; k++) {
                    String fieldName = fieldNames[k];
                    // Last segment: the value is copied only if it exists, and a non-numeric
                    // segment on an array is silently ignored. Leaves may be primitives, objects
                    // or arrays.
                    if (k == fieldNames.length - 1) {
                        if (nestedObject != null) {
                            if (currentRespHeaderElement instanceof JSONArray) {
                                try {
                                    nestedObject.put(fieldName, ((JSONArray) currentRespHeaderElement).opt(Integer.parseInt(fieldName)));
                                } catch (Exception e) {
                                }
                            } else if (((JSONObject) currentRespHeaderElement).has(fieldName)) {
                                nestedObject.put(fieldName, ((JSONObject) currentRespHeaderElement).opt(fieldName));
                            }
                        }
                    } else {
                        Object fieldElement = null;
                        Object fieldIntermediateObject = new JSONObject();

                        // Reuses an output branch built by an earlier path, so "data.id" and
                        // "data.name" merge into a single {"data":{...}} object.
                        if (nestedObject != null && nestedObject.has(fieldName)) {
                            if (nestedObject.opt(fieldName) instanceof JSONObject) {
                                fieldIntermediateObject = nestedObject.optJSONObject(fieldName);
                            } else {
                                fieldIntermediateObject = nestedObject.opt(fieldName);
                                // If an earlier path left an array at this segment, setting k and
                                // then continuing pushes k past the end, which ends the walk for
                                // this path.
                                if (fieldIntermediateObject instanceof JSONArray) {
                                    k = fieldNames.length - 1;
                                    continue;
                                }
                            }
                        }

                        // A non-numeric segment against an array is logged; fieldElement stays
                        // null, so the walk stops at the break below.
                        if (currentRespHeaderElement instanceof JSONArray) {
                            try {
                                fieldElement = ((JSONArray) currentRespHeaderElement).opt(Integer.parseInt(fieldName));
                            } catch (Exception e) {
                                Logger.e(TAG, "Exception in filterObjectFields JSONArray :: " + e.getLocalizedMessage());
                            }
                        } else {
                            fieldElement = ((JSONObject) currentRespHeaderElement).opt(fieldName);
                        }
                        // Only object or array values can be walked into; a primitive or missing
                        // segment stops this path. Empty output objects made for earlier segments
                        // stay in place, so "data.missing" still yields {"data":{}}.
                        if (fieldElement instanceof JSONObject || fieldElement instanceof JSONArray) {
                            if (nestedObject != null) {
                                // The intermediate object is put before the cursor moves, so
                                // nestedObject always points into filteredRespHeaderObject.
                                nestedObject.put(fieldName, fieldIntermediateObject);
                                // Move to the next nested object
                                nestedObject = (JSONObject) nestedObject.optJSONObject(fieldName);
                                currentRespHeaderElement = fieldElement;
                            }
                        } else {
                            // the remaining fields are not found, skip to the next outer field
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG,
                    "Exception in filterObjectFields :: " + e.getLocalizedMessage());
        }
        return filteredRespHeaderObject;
    }

    /**
     * Returns the host part of a URL. If the text cannot be parsed as a URL, the input itself is
     * returned, so conditions then compare the raw text.
     */
    public static String getHost(String urlString) {
        try {
            URL url = new URL(urlString);
            return url.getHost();
        } catch (Exception e) {
            Logger.e(TAG, "getHost() failed due to invalid URL: " + urlString);
            return urlString;
        }
    }

    /**
     * Returns the path part of a URL without its query. If parsing fails, the input itself is
     * returned.
     */
    public static String getPath(String urlString) {
        try {
            URL url = new URL(urlString);
            return url.getPath();
        } catch (Exception e) {
            Logger.e(TAG, "getPath() failed due to invalid URL: " + urlString);
            return urlString;
        }
    }

    /**
     * Widens any Number to double. A non-Number throws ClassCastException, which every caller
     * turns into false through its catch.
     */
    private static double getSafeDouble(Object value) throws NumberFormatException {
        return ((Number) value).doubleValue();
    }

    /**
     * Shared body of "==" and "!=". isEquality picks which outcome a match produces, and any
     * failure returns the opposite of isEquality.
     */
    private static boolean handleEquality(Object actual, Object expected, boolean isEquality) {
        // Two nulls are equal; one null against a value is not equal, and nothing is dereferenced.
        if (actual == null || expected == null) {
            return isEquality ? (actual == expected) : (actual != expected);
        }

        try {
            // An array expected value works as a set of alternatives: any element that is "*" or
            // equals actual counts as a match. For example actual 404 against [400,404] with "=="
            // gives true.
            if (expected instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) expected;
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object item = jsonArray.get(i);
                    if ("*".equals(item) || actual.equals(item)) {
                        return isEquality;
                    }
                }
            } else {
                // Numbers are compared as doubles, so an Integer 200 equals a Double 200.0, which
                // a plain equals would reject.
                if (actual instanceof Number && expected instanceof Number) {
                    return isEquality == (Double.compare(getSafeDouble(actual), getSafeDouble(expected)) == 0);
                } else {
                    return isEquality == actual.equals(expected);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG,
                    "Error in handleEquality (isEquality=" + isEquality + ") :: " + e.getLocalizedMessage());
        }

        // Reached when no array element matched or an exception occurred: "==" gives false and
        // "!=" gives true.
        return !isEquality;
    }

    /**
     * Case-sensitive substring test on actual's text form. expected may be a String (which must be
     * non-empty), an array of alternatives (any one matching, with "*" matching all), or any other
     * value compared by its text form. A null on either side gives false.
     */
    private static boolean evaluateContains(Object actual, Object expected) {
        if (actual == null || expected == null) return false;

        try {
            String actualStr = actual.toString();

            if (expected instanceof String) {
                String expStr = (String) expected;
                if (!expStr.isEmpty() && actualStr.contains(expStr)) {
                    return true;
                }
            } else if (expected instanceof JSONArray) {
                // Array elements are read with optString, so numbers count by their text and JSON
                // nulls are skipped.
                JSONArray exp = (JSONArray) expected;
                for (int i = 0; i < exp.length(); i++) {
                    String exp_val = exp.optString(i, null);
                    if (exp_val != null && ("*".equals(exp_val) || actualStr.contains(exp_val))) {
                        return true;
                    }
                }
            } else {
                return actualStr.contains(expected.toString());
            }
        } catch (Exception e) {
            Logger.e(TAG, "Error in evaluateContains :: " + e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Tests whether actual's text starts with (isStartsWith true) or ends with a String or an
     * array of alternatives, where "*" matches anything. An empty String never matches. Any other
     * expected type fails the cast, and the catch returns false.
     */
    private static boolean evaluateStartsANDEndsWith(Object actual, Object expected, boolean isStartsWith) {
        if (actual == null || expected == null) return false;

        try {
            String actualStr = actual.toString();

            if (expected instanceof JSONArray) {
                JSONArray exp = (JSONArray) expected;
                for (int i = 0; i < exp.length(); i++) {
                    String exp_val = exp.optString(i, null);
                    if (exp_val != null && (exp_val.equals("*") || (isStartsWith ? actualStr.startsWith(exp_val) : actualStr.endsWith(exp_val)))) {
                        return true;
                    }
                }
            } else {
                String expStr = (String) expected;
                if (!expStr.isEmpty() && (isStartsWith ? actualStr.startsWith(expStr) : actualStr.endsWith(expStr))) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Error in evaluateStartsANDEndsWith :: " + e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Compares an attribute value with a configured value under the named operator. A String
     * actual against a String "*" (trimmed) always matches. The operator name is lower-cased with
     * the ROOT locale, so "EQUAL", "SW" and "EW" are accepted. Ordering operators need numbers on
     * both sides. An unknown operator or any exception gives false.
     */
    public static boolean compareValues(Object actual, String operator, Object expected) {
        try {
            if (actual instanceof String && expected instanceof String
                    && "*".equals(((String) expected).trim())) {
                return true;
            }

            operator = operator.toLowerCase(Locale.ROOT);
            switch (operator) {
                case "==":
                case "equal":
                    return handleEquality(actual, expected, true);
                case "!=":
                    return handleEquality(actual, expected, false);
                case ">":
                case "<":
                    // A non-number on either side throws here, and the outer catch returns false.
                    double actualNum = getSafeDouble(actual);
                    double expectedNum = getSafeDouble(expected);
                    return ">".equals(operator) ? (actualNum > expectedNum) : (actualNum < expectedNum);
                case ">=":
                    return getSafeDouble(actual) >= getSafeDouble(expected);
                case "<=":
                    return getSafeDouble(actual) <= getSafeDouble(expected);
                case "contains":
                    return evaluateContains(actual, expected);
                case "sw":
                    return evaluateStartsANDEndsWith(actual, expected, true);
                case "ew":
                    return evaluateStartsANDEndsWith(actual, expected, false);
                default:
                    return false;
            }
        } catch (Exception e) {
            Logger.e(TAG,
                    "Exception in compareValues (operator=" + operator + ") :: " + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Evaluates one leaf such as {"key":"rsc","op":">=","val":400}. Short keys read derived
     * values: "sch", "host" and "path" come from targetUrl, "dur" reads duration and "rsc" reads
     * responseStatusCode. Any other key is looked up directly. A missing "key", "op" or "val", or
     * a missing attribute, gives false.
     */
    public static boolean evaluateSingleCondition(JSONObject condition, Map<String, Object> attributes) {
        try {
            if (!condition.has("key") || !condition.has("op")) {
                return false;
            }

            String key = condition.getString("key");
            String operator = condition.getString("op");
            Object actualValue;

            switch (key) {
                case "sch": // Scheme
                    // A missing targetUrl becomes the text "null", which the URL parser rejects,
                    // so the text "null" itself is what gets compared.
                    actualValue = getScheme(String.valueOf(attributes.get("targetUrl")));
                    break;

                case "host": // Host
                    actualValue = getHost(String.valueOf(attributes.get("targetUrl")));
                    break;

                case "path": // Path
                    actualValue = getPath(String.valueOf(attributes.get("targetUrl")));
                    break;

                case "dur": // duration
                    actualValue = attributes.get("duration");
                    break;

                case "rsc": // responseStatusCode
                    actualValue = attributes.get("responseStatusCode");
                    break;

                default:
                    actualValue = attributes.get(key);
            }

            // Only the default lookup and the dur/rsc keys can return null here; the URL-derived
            // keys always return some string.
            if (actualValue == null) {
                return false; // Attribute not found
            }

            // opt never returns Java null for a present key, so in practice this comparison always
            // runs once "val" exists.
            if (condition.has("val")) {
                Object val = condition.opt("val");
                if (val != null) {
                    return compareValues(actualValue, operator, val);
                }
            } else {
                Logger.d(TAG, "evaluateSingleCondition :: No val attribute: " + operator);
                return false;
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in evaluateSingleCondition :: " + e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Evaluates a condition tree recursively. A node with "type" equal to "and" or "or" and a
     * "cond" array is a group, and any other node is a leaf. For example
     * {"type":"or","cond":[{"key":"rsc","op":">=","val":500},{"key":"dur","op":">","val":3000}]}
     * matches a response that is slow or failing. Group type names are case-sensitive.
     */
    public static boolean evaluateGroupConditions(JSONObject cfCondObj, Map<String, Object> attributes) {
        try {
            String typeStr = cfCondObj.optString("type");
            JSONArray groupCondArray = cfCondObj.optJSONArray("cond");

            if (groupCondArray != null && ("or".equals(typeStr) || "and".equals(typeStr))) {
                boolean isUnionCheck = "or".equals(typeStr);

                // Short-circuits: "or" returns at the first true child and "and" at the first
                // false child, so later children are not evaluated.
                for (int i = 0; i < groupCondArray.length(); i++) {
                    JSONObject cond = groupCondArray.getJSONObject(i);
                    boolean result = evaluateGroupConditions(cond, attributes);

                    if (isUnionCheck && result) {
                        return true;
                    } else if (!isUnionCheck && !result) {
                        return false;
                    }
                }
                // Reached when no child decided the result: "and" with no failing child is true,
                // and "or" with no passing child is false, so an empty "or" is false and an empty
                // "and" is true.
                return !isUnionCheck;
            } else {
                // A node with an unknown type, or with no cond array, is read as a leaf, which
                // fails unless it has key and op.
                return evaluateSingleCondition(cfCondObj, attributes);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in evaluateGroupConditions :: " + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * A null or empty condition object places no constraint and matches everything; otherwise the
     * tree is evaluated as a whole.
     */
    public static boolean isMatchingConditions(Map<String, Object> attributes, JSONObject conditions) {
        try {
            if (conditions == null || conditions.length() == 0) {
                return true;
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in isMatchingConditions :: " + e.getLocalizedMessage());
            return false;
        }
        return evaluateGroupConditions(conditions, attributes);
    }

    /**
     * True only when the text is a non-empty string other than "null" and Gson's parser accepts
     * it.
     */
    private static boolean isValidJSON(String jsonString) {
        try {
            if(isValidString(jsonString)) {
                com.google.gson.JsonParser.parseString(jsonString);
                return true;
            }
        } catch (JsonSyntaxException e) {
            return false;
        }
        return false;
    }

    /**
     * True if any element of the array is an object with the given key. A non-object element
     * throws, and the catch returns false even if a later element would match.
     */
    public static boolean hasKey(String key, JSONArray jsonArray) {
        try {
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    if (jsonObj != null && jsonObj.has(key)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in hasKey :: " + e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Tests one value, such as a URL or host, against each (required, optional) pair by placing it
     * in a one-entry map under key. The optional object of the first pair whose required tree
     * matches is returned, in the set's iteration order. When nothing matches, the result is
     * (false, empty object).
     */
    public static Pair<Boolean, JSONObject> isPatternInConditions(String resHost, Set<Pair<JSONObject, JSONObject>> hostPattern, String key) {
        try {
            if (hostPattern.isEmpty()) {
                return new Pair<>(false, new JSONObject());
            }

            for (Pair<JSONObject, JSONObject> pair : hostPattern) {
                // A fresh map for each pair keeps one evaluation's map separate from the next.
                Map<String, Object> tmp = new HashMap<>();
                tmp.put(key, resHost);
                if (evaluateGroupConditions(pair.first, tmp)) {
                    return new Pair<>(true, pair.second);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in isPatternInConditions :: " + e.getLocalizedMessage());
        }
        return new Pair<>(false, new JSONObject());
    }

    /**
     * Same first-match search as the single-value overload, but the required trees are evaluated
     * against the full attribute map, so they can test several attributes together.
     */
    public static Pair<Boolean, JSONObject> isPatternInConditions(Map<String, Object> allParam, Set<Pair<JSONObject, JSONObject>> hostPattern) {
        try {
            if (hostPattern.isEmpty()) {
                return new Pair<>(false, new JSONObject());
            }

            for (Pair<JSONObject, JSONObject> pair : hostPattern) {
                if (evaluateGroupConditions(pair.first, allParam)) {
                    return new Pair<>(true, pair.second);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in isPatternInConditions :: " + e.getLocalizedMessage());
        }
        return new Pair<>(false, new JSONObject());
    }

    /**
     * URL form of the pattern search, keyed under "targetUrl" so that leaf keys "sch", "host" and
     * "path" can take the URL apart.
     */
    public static Pair<Boolean, JSONObject> isURLPatternInConditions(String resHost, Set<Pair<JSONObject, JSONObject>> hostPattern) {
        // Any URL containing "/ctp" or "/wsg" anywhere never matches, whatever the patterns say.
        if (resHost.contains("/ctp") || resHost.contains("/wsg") || hostPattern.isEmpty()) {
            return new Pair<>(false, new JSONObject());
        }
        return isPatternInConditions(resHost, hostPattern, "targetUrl");
    }

    /**
     * Turns an array such as [{"req":{...},"opt":{...}}] into (required, optional) pairs. The
     * optional part may be null when "opt" is absent. Entries without a "req" object are logged
     * and skipped. A null array gives an empty set, and an exception partway keeps the pairs
     * already added.
     */
    public static CopyOnWriteArraySet<Pair<JSONObject, JSONObject>> getPatternSetFromConditions(JSONArray conds) {
        CopyOnWriteArraySet<Pair<JSONObject, JSONObject>> hostPattern = new CopyOnWriteArraySet<>();
        if (conds == null) {
            return hostPattern;
        }
        try {
            for (int i = 0; i < conds.length(); i++) {
                JSONObject obj = conds.getJSONObject(i);
                JSONObject boolCond = obj.optJSONObject("req");
                if (boolCond != null) {
                    hostPattern.add(new Pair<>(boolCond, obj.optJSONObject("opt")));
                } else {
                    Logger.d(TAG, "getPatternSetFromConditions :: Does not have REQUIRED conditions - " + obj);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG,
                    "Exception in getPatternSetFromConditions :: " + e.getLocalizedMessage());
        }
        return hostPattern;
    }

    /**
     * Limits text to maxLength characters, with "..." as the last three of them. For example
     * "abcdefghijkl" with maxLength 10 gives "abcdefg...", exactly 10 characters. A 9-character
     * string with maxLength 10 is returned unchanged, while a 10-character one is still cut to 7
     * characters plus "...".
     */
    public static String truncateString(String str, int maxLength) {
        // If maxLength is less than or equal to 0, return an empty string
        if (maxLength <= 0) {
            return "";
        }
        // If the string's length is greater than maxLength - 1, truncate it and append "..."
        if (str.length() > maxLength - 1) {
            return str.substring(0, maxLength - 3) + "...";
        } else {
            return str;
        }
    }


    /**
     * Replaces the raw response body in "rsb" with either the body itself or an empty string. The
     * body is kept only when response body collection is enabled, responseSize is present, and
     * getBodyFor accepts the content type and size. The content type is read from the "rsh" header
     * map under the lower-case key "content-type", and responseSize must be an Integer.
     */
    public static void processResponseBody(Map<String, Object> currentAttributes) {
        try {
            if (NetworkRequestConfig.Companion.getRSBCollectionEnabled().get() &&
                    currentAttributes.containsKey("responseSize")) {
                currentAttributes.put("rsb",
                        getBodyFor((String) ((Map<String, Object>) currentAttributes.get("rsh")).get("content-type"),
                                (int) currentAttributes.get("responseSize"), (String) currentAttributes.get("rsb")));
            } else {
                // Clearing rather than removing keeps "rsb" present, so later steps always see a
                // String body.
                currentAttributes.put("rsb", "");
            }
        } catch (Exception e) {
            Logger.e(TAG,
                    "Exception in processResponseBody :: " + e.getLocalizedMessage());
        }
    }

    /**
     * Request-side counterpart of processResponseBody. It reads the content type from the
     * "contentType" attribute instead of a header map and writes "rqb", which is cleared to an
     * empty string when collection is off or requestSize is missing.
     */
    public static void processRequestBody(Map<String, Object> currentAttributes) {
        try {
            if (NetworkRequestConfig.Companion.getRQBCollectionEnabled().get() &&
                    currentAttributes.containsKey("requestSize")) {
                currentAttributes.put("rqb",
                        getBodyFor((String) (currentAttributes.get("contentType")),
                                (int) currentAttributes.get("requestSize"), (String) currentAttributes.get("rqb")));
            } else {
                currentAttributes.put("rqb", "");
            }
        } catch (Exception e) {
            Logger.e(TAG,
                    "Exception in processRequestBody :: " + e.getLocalizedMessage());
        }
    }

    /**
     * Treats null, the empty string and the literal text "null" as missing values.
     */
    public static boolean isValidString(String param) {
        return (param != null && !param.isEmpty() && !param.equals("null"));
    }

    /**
     * Returns the body only when the content type mentions "json" or "text/plain", the body is a
     * valid string, and the size is between 1 and 10000 or is -1. For example size 0 or 10001
     * gives "", and size -1 keeps the body whatever its length. Every other case gives "".
     */
    private static String getBodyFor(String contentTypeStr, int sizeOfBody, String body) {
        //check if the content type passed is valid
        try {
            if (isValidString(contentTypeStr) && (contentTypeStr.contains("json") || contentTypeStr.contains("text/plain"))
                    && isValidString(body) && (sizeOfBody > 0 || sizeOfBody == -1) && sizeOfBody <= 10000) {
                return body;
            }
        } catch (Exception e) {
            Logger.e(TAG,
                    "Exception in getBodyFor :: " + e.getLocalizedMessage());
        }
        return "";
    }

    /**
     * Builds the settings map for one URL. It holds three flags, the body size limit and, only
     * when tracing is on for this URL, a fresh traceparent value. A failure partway leaves
     * whatever entries were already put.
     */
    public static Map<String, Object> getConfigInfoFor(String url) {
        Map<String, Object> configInfo = new HashMap<>();
        try {
            // Tracing needs three things at once: tracking enabled, the URL not blocked, and the
            // URL allowed by the traceparent rules. The three checks are evaluated left to right
            // and stop at the first false.
            configInfo.put("isTraceparentEnabled", ConvivaAppAnalytics.isTrackingEnabled() && !NetworkRequestConfig.Companion.isBlocked(url) && NetworkRequestConfig.isAllowedToAddTraceparentHeader(url));
            configInfo.put("isRQBCollectionEnabled", NetworkRequestConfig.Companion.getRQBCollectionEnabled().get());
            configInfo.put("isRSBCollectionEnabled", NetworkRequestConfig.Companion.getRSBCollectionEnabled().get());
            // Must match the 10000 limit in getBodyFor so that callers read no more body than
            // would be kept.
            configInfo.put("maxBodySizeToParse", 10000);

            if (Objects.equals(configInfo.get("isTraceparentEnabled"), Boolean.TRUE)) {
                configInfo.put("traceparentId", generateTraceparent(0, 0));
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in getConfigInfoFor :: " + e.getLocalizedMessage());
        }
        return configInfo;
    }


    /**
     * A random UUID with hyphens removed gives 32 lower-case hex characters, the length of a trace
     * id.
     */
    private static String getUUIDString() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString().replace("-", ""); // Remove hyphens
    }


    /**
     * Builds a string of random hex digits: with length 16, nextInt gives 0 to 15 and forDigit in
     * radix 16 maps that to '0'–'9' or 'a'–'f'. The same number serves as both the output length
     * and the radix, so only 16 yields hex.
     */
    private static String generateRandomHexCode(int length) {
        Random random = new SecureRandom();
        StringBuilder hexString = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            int r = random.nextInt(length);
            char c = Character.forDigit(r, length);
            hexString.append(c);
        }
        return hexString.toString();
    }

    /**
     * Builds a W3C traceparent string of the form version-traceid-parentid-flags. For version 0
     * this is "00-", 32 hex characters, "-", 16 hex characters, "-" and "00" or "01", 55
     * characters in all. Any non-zero sampling sets flags to "01". Any version other than 0
     * returns null.
     */
    public static String generateTraceparent(int version, int sampling) {
        // Get the UUID and process it
        String uuid = getUUIDString();
        // Generate the random hex part of the traceparent
        String randomHex = generateRandomHexCode(16);
        // Set the sampling flag
        String flags = sampling == 0 ? "00" : "01";
        // Construct the traceparent string based on the version
        String traceparent;
        if (version == 0) {
            traceparent = "00-" + uuid + "-" + randomHex + "-" + flags;
        } else {
            // Only version 0 is supported
            Logger.d("generateTraceparent", "other versions are not yet supported");
            return null;
        }

        return traceparent;
    }

    /**
     * Drops everything from the first '?' onward, fragment included; a URL without '?' is returned
     * as it is. For example "a/b?x=1#f" gives "a/b", while "a/b#f" is unchanged.
     */
    public static String stripQueryParams(String url) {
        int queryIndex = url.indexOf('?');
        if (queryIndex != -1) {
            return url.substring(0, queryIndex);
        } else {
            return url;
        }
    }

    /**
     * Returns the URL scheme (the protocol name, such as "https"). If parsing fails, the input
     * itself is returned.
     */
    public static String getScheme(String urlString) {
        try {
            URL url = new URL(urlString);
            return url.getProtocol();
        } catch (Exception e) {
            Logger.e(TAG, "getScheme() failed due to invalid URL: " + urlString);
            return urlString;
        }
    }

    /**
     * Removes the timing, size, content-type and status-text keys from the map in place. Keys that
     * are absent are ignored, and a map that cannot be modified throws, which is caught and
     * logged.
     */
    public static void removeExtraFields(Map<String, Object> collectedAttributes) {
        try {
            collectedAttributes.remove("requestTimestamp");
            collectedAttributes.remove("responseTimestamp");
            collectedAttributes.remove("requestSize");
            collectedAttributes.remove("responseSize");
            collectedAttributes.remove("contentType");
            collectedAttributes.remove("responseStatusText");
        } catch (Exception e) {
            Logger.e(TAG, "Exception in removeExtraFields :: " + e.getLocalizedMessage());
        }
    }
}
