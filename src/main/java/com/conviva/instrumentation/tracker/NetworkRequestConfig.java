/*
 * Decides for each URL whether a network request may be tracked and whether a traceparent header
 * may be added, using process-wide static sets and per-URL result caches. The block set starts as
 * a "*" wildcard that blocks everything; setBlockList replaces it with the caller's entries plus a
 * built-in list, and a match is a case-sensitive substring test. isAllowedToTrack first rejects
 * "/ctp" and "/wsg", then asks the inherited conditional-collection rules, and uses the block set
 * only when no rule matches. Replacing either URL set clears that set's cache so old answers are
 * not reused, and setCollectAttr parses a JSON array that switches the "rqb" and "rsb" flags.
 */
package com.conviva.instrumentation.tracker;

import android.util.Pair;

import com.conviva.apptracker.internal.tracker.Logger;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NetworkRequestConfig {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "NetworkRequestConfig";
    /**
     * Memoises isBlocked for each exact URL string; it holds one entry per distinct URL until the
     * block set is replaced or reset.
     */
    private static final Map<String, Boolean> blockedUrlCache = new ConcurrentHashMap();
    /**
     * Appended to every list given to setBlockList, so these substrings stay blocked whatever the
     * caller passes; while the "*" default is in place they do not matter, since everything is
     * blocked.
     */
    private static final Set<String> BLOCKED_LIST = SetsKt.setOf(new String[]{"telemetry.vendor.example", "/wsg", "/ctp", ".m3u8", ".mpd", ".ism", ".m4", ".mp4", ".ts", ".jpeg", ".jpg", ".png", ".bmp", "google-analytics.com", "googlesyndication.com", "googleapis", "stats.g.doubleclick", "chartbeat.com", "omtrdc.net", "app-measurement.com", "firebase", "newrelic", "bitmovin.com/impression", "bitmovin.com/analytics", "api.segment.io", "youbora", "hotjar", "mixpanel.com", "nr-data.net", "clevertap", "auryc", ".aac", ".vtt", ".googlevideo", "webp", "appsflyer", "facebook", "dynatrace", "mparticle", "npaw", "doubleclick", ".pdf", "bookkeeper", "kochava", "mp3", "marketingcloudapis", "demdex", "scorecardresearch", "lura.live", "perimeterx.net", "permutive.app", "segment.com", "vaicore.site", "boomtrain", "ketchcdn", "qualtrics", ".svg", "amplitude", "datadoghq", "branch.io", "hotjar", "splunkcloud", "heap"});
    private static final CopyOnWriteArraySet<String> blockedURLs;
    /**
     * Memoises isAllowedToAddTraceparentHeader for each exact URL string; cleared whenever the
     * target URLs are set or reset.
     */
    private static final Map<String, Boolean> traceparentUrlcache = new ConcurrentHashMap();
    /**
     * Last parsed collect-attribute array; starts empty and is only ever replaced by a new array,
     * so getCollectAttr never returns null.
     */
    private static AtomicReference<JSONArray> collectAttr = new AtomicReference<>(new JSONArray());
    /**
     * Empty by default, which means no URL gets the header; a "*" entry allows every URL.
     */
    private static CopyOnWriteArraySet<String> traceparentTargetUrls = new CopyOnWriteArraySet();
    /**
     * The "rqb" and "rsb" flags are set from the collect attributes and cleared by
     * resetBlockListCollectAttr.
     */
    private static AtomicBoolean RQBCollectionEnabled = new AtomicBoolean(false);
    private static AtomicBoolean RSBCollectionEnabled = new AtomicBoolean(false);

    static {
        // Every URL is blocked until a block list is set.
        CopyOnWriteArraySet<String> set = new CopyOnWriteArraySet<>();
        set.add("*");
        blockedURLs = set;
    }

    public static final JSONArray getCollectAttr() {
        return Companion.getCollectAttr();
    }

    public static final AtomicBoolean getRSBCollectionEnabled() {
        return Companion.getRSBCollectionEnabled();
    }

    public static final boolean isAllowedToAddTraceparentHeader(String url) {
        return Companion.isAllowedToAddTraceparentHeader(url);
    }

    public static final Pair<Boolean, JSONObject> isAllowedToTrack(String key, String constant) throws JSONException {
        return Companion.isAllowedToTrack(key, constant);
    }

    public static final void resetBlockListCollectAttr() {
        Companion.resetBlockListCollectAttr();
    }

    public static final void resetTraceparentTargetUrls() {
        Companion.resetTraceparentTargetUrls();
    }

    public static final void setBlockList(Set<String> blockedURLSet) {
        Companion.setBlockList(blockedURLSet);
    }

    public static final void setCollectAttr(String attr) {
        Companion.setCollectAttr(attr);
    }

    public static void setCollectBlockConditions(String attr) {
        Companion.setCollectBlockConditions(attr);
    }

    public static final void setTraceparentTargetUrls(Set<String> urls) {
        Companion.setTraceparentTargetUrls(urls);
    }

    public static final class Companion extends AbstractConditionalCollectionConfig {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTAG() {
            return NetworkRequestConfig.TAG;
        }

        public final JSONArray getCollectAttr() {
            Object obj = NetworkRequestConfig.collectAttr.get();
            Intrinsics.checkNotNullExpressionValue(obj, "collectAttr.get()");
            return (JSONArray) obj;
        }

        public final AtomicBoolean getRQBCollectionEnabled() {
            return NetworkRequestConfig.RQBCollectionEnabled;
        }

        /**
         * Replaces the shared AtomicBoolean object itself, so holders of the old object no longer
         * see changes; null is rejected.
         */
        public final void setRQBCollectionEnabled(AtomicBoolean atomicBoolean) {
            Intrinsics.checkNotNullParameter(atomicBoolean, "<set-?>");
            NetworkRequestConfig.RQBCollectionEnabled = atomicBoolean;
        }

        public final AtomicBoolean getRSBCollectionEnabled() {
            return NetworkRequestConfig.RSBCollectionEnabled;
        }

        public final void setRSBCollectionEnabled(AtomicBoolean atomicBoolean) {
            Intrinsics.checkNotNullParameter(atomicBoolean, "<set-?>");
            NetworkRequestConfig.RSBCollectionEnabled = atomicBoolean;
        }

        public final boolean isAllowedToAddTraceparentHeader(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            // Logs on every call, including calls answered from the cache.
            Logger.d(getTAG(), "isAllowedToAddTraceparentHeader: " + url + "::::: traceparentTargetUrls=" + NetworkRequestConfig.traceparentTargetUrls);
            Boolean bool = (Boolean) NetworkRequestConfig.traceparentUrlcache.get(url);
            if (bool != null) {
                return bool.booleanValue();
            }
            for (String tpUrl : NetworkRequestConfig.traceparentTargetUrls) {
                if (Intrinsics.areEqual(tpUrl, "*")) {
                    NetworkRequestConfig.traceparentUrlcache.put(url, true);
                    return true;
                }
                Intrinsics.checkNotNullExpressionValue(tpUrl, "tpUrl");
                if (StringsKt.contains(url, tpUrl, false)) {
                    NetworkRequestConfig.traceparentUrlcache.put(url, true);
                    return true;
                }
            }
            NetworkRequestConfig.traceparentUrlcache.put(url, false);
            return false;
        }

        /**
         * Returns whether the request may be tracked, together with extra JSON. A key containing
         * "/ctp" or "/wsg" always gives (false, {}). A matching inherited condition is returned as
         * is with its JSON, and otherwise the result is (!isBlocked(key), {}), so with the default
         * "*" block set any key that no rule matches is refused.
         */
        public final Pair<Boolean, JSONObject> isAllowedToTrack(String key, String constant) throws JSONException {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(constant, "constant");
            if (StringsKt.contains(key, "/ctp", false) || StringsKt.contains(key, "/wsg", false)) {
                return new Pair<>(false, new JSONObject());
            }
            Pair<Boolean, JSONObject> pair = super.extractMatchingOptionalConditions(key, constant);
            if (((Boolean) pair.first).booleanValue()) {
                return pair;
            }
            return new Pair<>(Boolean.valueOf(!isBlocked(key)), new JSONObject());
        }

        public final synchronized boolean isBlocked(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            Boolean bool = (Boolean) NetworkRequestConfig.blockedUrlCache.get(url);
            if (bool != null) {
                return bool.booleanValue();
            }
            for (String blockedURL : NetworkRequestConfig.blockedURLs) {
                if (Intrinsics.areEqual(blockedURL, "*")) {
                    NetworkRequestConfig.blockedUrlCache.put(url, true);
                    return true;
                }
                Intrinsics.checkNotNullExpressionValue(blockedURL, "blockedURL");
                if (StringsKt.contains(url, blockedURL, false)) {
                    NetworkRequestConfig.blockedUrlCache.put(url, true);
                    return true;
                }
            }
            NetworkRequestConfig.blockedUrlCache.put(url, false);
            return false;
        }

        /**
         * Restores the starting state: both flags off, only "*" in the block set, empty attributes
         * and empty inherited pattern sets.
         */
        public final synchronized void resetBlockListCollectAttr() {
            getRQBCollectionEnabled().set(false);
            getRSBCollectionEnabled().set(false);
            NetworkRequestConfig.blockedURLs.clear();
            NetworkRequestConfig.blockedURLs.add("*");
            NetworkRequestConfig.collectAttr.set(new JSONArray());
            ((Set) getPatternSetFromCollectConditions().get()).clear();
            ((Set) getPatternSetFromBlockConditions().get()).clear();
            // The cache is cleared after the wildcard is restored, so earlier "not blocked"
            // answers cannot let URLs through.
            NetworkRequestConfig.blockedUrlCache.clear();
            clearCache();
        }

        public final void resetTraceparentTargetUrls() {
            NetworkRequestConfig.traceparentTargetUrls.clear();
            NetworkRequestConfig.traceparentUrlcache.clear();
        }

        /**
         * An empty input still leaves the built-in entries but removes the "*" default, so every
         * URL except those matching built-in substrings becomes allowed.
         */
        public final synchronized void setBlockList(Set<String> blockedURLSet) {
            Intrinsics.checkNotNullParameter(blockedURLSet, "blockedURLSet");
            NetworkRequestConfig.blockedURLs.clear();
            NetworkRequestConfig.blockedURLs.addAll(blockedURLSet);
            NetworkRequestConfig.blockedURLs.addAll(NetworkRequestConfig.BLOCKED_LIST);
            NetworkRequestConfig.blockedUrlCache.clear();
        }

        public final void setCollectAttr(String attr) {
            Intrinsics.checkNotNullParameter(attr, "attr");
            try {
                // The array is emptied before parsing, so an empty string or a parse failure
                // leaves empty attributes rather than the old ones; in both cases the rqb and rsb
                // flags keep their previous values.
                NetworkRequestConfig.collectAttr.set(new JSONArray());
                if (attr.length() > 0) {
                    NetworkRequestConfig.collectAttr.set(new JSONArray(attr));
                    // Each flag is set from whether Utils.hasKey finds "rqb" or "rsb" in the newly
                    // parsed array.
                    getRQBCollectionEnabled().set(Utils.hasKey("rqb", (JSONArray) NetworkRequestConfig.collectAttr.get()));
                    getRSBCollectionEnabled().set(Utils.hasKey("rsb", (JSONArray) NetworkRequestConfig.collectAttr.get()));
                }
            } catch (Exception e) {
                Logger.e(getTAG(), "Exception in setCollectAttr :: " + e.getLocalizedMessage());
            }
        }

        /**
         * Replaces the whole target set and clears its cache; an empty set turns the header off
         * for every URL.
         */
        public final void setTraceparentTargetUrls(Set<String> urls) {
            Intrinsics.checkNotNullParameter(urls, "urls");
            NetworkRequestConfig.traceparentTargetUrls.clear();
            NetworkRequestConfig.traceparentTargetUrls.addAll(urls);
            NetworkRequestConfig.traceparentUrlcache.clear();
        }

        @Override
        public void setCollectBlockConditions(String attr) {
            Intrinsics.checkNotNullParameter(attr, "attr");
            super.setCollectBlockConditions(attr);
        }
    }
}
