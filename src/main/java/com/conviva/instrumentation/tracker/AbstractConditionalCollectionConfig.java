/*
 * Matches lookups against two pattern sets, "collect" and "block", built by
 * setCollectBlockConditions from a JSON config. A lookup by (key, constant) pair or by map checks
 * the collect set first and then the block set. On a match it wraps the matched conditions in
 * Utils.CollectConditions or Utils.BlockConditions. Every result is memoized in an LRU cache,
 * misses included. Cache reads and writes, and the swap of a new config, all synchronize on the
 * cache object. This keeps a lookup from mixing an old cache entry with a new config.
 */
package com.conviva.instrumentation.tracker;

import android.util.LruCache;
import android.util.Pair;

import com.conviva.apptracker.internal.tracker.Logger;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps a "collect" and a "block" pattern set, plus an LRU cache of lookup results. The cache is
 * keyed either by a (key, constant) pair or by a map.
 */
public abstract class AbstractConditionalCollectionConfig implements ConditionalCollectionConfig {
    /**
     * Each set sits behind an AtomicReference so a new config can replace the whole set in one
     * step. Readers get either the old set or the new one.
     */
    private final AtomicReference<CopyOnWriteArraySet<Pair<JSONObject, JSONObject>>> patternSetFromCollectConditions;
    private final AtomicReference<CopyOnWriteArraySet<Pair<JSONObject, JSONObject>>> patternSetFromBlockConditions;
    /**
     * One cache holds both key kinds. A Pair key never equals a Map key, because
     * android.util.Pair.equals requires another Pair.
     */
    private final LruCache<Object, Pair<Boolean, JSONObject>> cache;


    public AbstractConditionalCollectionConfig() {
        this.patternSetFromCollectConditions = new AtomicReference<>(new CopyOnWriteArraySet<Pair<JSONObject, JSONObject>>());
        this.patternSetFromBlockConditions = new AtomicReference<>(new CopyOnWriteArraySet<Pair<JSONObject, JSONObject>>());
        // LruCache counts each entry as size 1 by default, so this keeps at most 1000 results
        // before evicting the least recently used.
        cache = new LruCache<>(1000);
    }

    @Override
    public void clearCache() {
        // Empties the current sets in place rather than swapping in new ones, so a reader that
        // already holds a set reference sees it become empty.
        this.getPatternSetFromCollectConditions().get().clear();
        this.getPatternSetFromBlockConditions().get().clear();
        try {
            // Uses the same monitor as the lookups, so an eviction can't slip between a lookup's
            // get and put. The monitor is reentrant, so setCollectBlockConditions can call this
            // while already holding it.
            synchronized (getCache()) {
                this.getCache().evictAll();
            }
        } catch (Exception e) {
            Logger.e(this.getClass().getSimpleName(), "Exception in clearCache: " + e.getMessage());
        }
    }
    /**
     * Generic method to get the optional conditions that are being collected
     * @param key key
     * @param constant constant
     * @return optional conditions
     */
    @Override
    public Pair<Boolean, JSONObject> extractMatchingOptionalConditions(String key, String constant) throws JSONException {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(constant, "constant");
        Pair<Boolean, JSONObject> optionalConditionsPair;
        synchronized (getCache()) {
            // A fresh Pair finds a cached entry because Pair.equals and hashCode compare first and
            // second by value.
            optionalConditionsPair = getCache().get(new Pair<>(key, constant));
            if (optionalConditionsPair == null) {
                Pair<Boolean, JSONObject> collectMatchingConditionsPair = isPatternInCollectConditions(key, constant);
                // Collect takes priority: when a key matches both sets, the result is a
                // CollectConditions and the block set is never checked.
                if (collectMatchingConditionsPair.first) {
                    // Rebuilds the matched JSON from its string form into a CollectConditions, or
                    // an empty one when the match carries none. The type of the second value then
                    // records which set matched.
                    optionalConditionsPair = new Pair<>(Boolean.TRUE, (collectMatchingConditionsPair.second != null) ? new Utils.CollectConditions(collectMatchingConditionsPair.second.toString()) : new Utils.CollectConditions());
                } else {
                    Pair<Boolean, JSONObject> blockMatchingConditionsPair = isPatternInBlockConditions(key, constant);
                    if (blockMatchingConditionsPair.first) {
                        optionalConditionsPair = new Pair<>(Boolean.TRUE, (blockMatchingConditionsPair.second != null) ? new Utils.BlockConditions(blockMatchingConditionsPair.second.toString()) : new Utils.BlockConditions());
                    }
                }

                // A lookup that matches neither set yields (false, empty JSONObject). Caching this
                // miss too means repeated misses skip the pattern search.
                if (optionalConditionsPair == null) {
                    optionalConditionsPair = new Pair<>(Boolean.FALSE, new JSONObject());
                }
                // The entry stays until LRU eviction or clearCache, so pattern changes made
                // without clearing the cache aren't seen for keys already cached.
                getCache().put(new Pair<>(key, constant), optionalConditionsPair);
            }
        }

        return optionalConditionsPair;
    }

    @Override
    public Pair<Boolean, JSONObject> isPatternInBlockConditions(String className, String methodName) {
        Intrinsics.checkNotNullParameter(className, "key");
        Intrinsics.checkNotNullParameter(methodName, "constant");
        // Reads the current block set through the reference without taking the cache lock. It
        // searches whatever set is installed at that moment.
        Pair<Boolean, JSONObject> value = Utils.isPatternInConditions(className, getPatternSetFromBlockConditions().get(), methodName);
        // Throws if Utils returns null, so callers can read value.first directly.
        Intrinsics.checkNotNullExpressionValue(value, "isPatternInConditions(\n \u2026get(), constant\n        )");
        return value;
    }

    @Override
    public Pair<Boolean, JSONObject> isPatternInCollectConditions(String className, String methodName) {
        Intrinsics.checkNotNullParameter(className, "key");
        Intrinsics.checkNotNullParameter(methodName, "constant");
        Pair<Boolean, JSONObject> value = Utils.isPatternInConditions(className, getPatternSetFromCollectConditions().get(), methodName);
        Intrinsics.checkNotNullExpressionValue(value, "isPatternInConditions(\n \u2026get(), constant\n        )");
        return value;
    }

    /**
     *  Method to set Collect, block from config file
     * @param collectBlockConfig json string
     */
    @Override
    public void setCollectBlockConditions(String collectBlockConfig) {
        // This check sits outside the try, so a null config throws instead of being logged.
        Intrinsics.checkNotNullParameter(collectBlockConfig, "attr");
        try {
            // Parsing comes before clearCache. If the JSON is malformed, the exception is caught
            // below and the old sets and cache stay as they were.
            JSONObject mainJSONObject = new JSONObject(collectBlockConfig);
            synchronized (getCache()) {
                // Drops results computed against the old patterns before the new sets go in.
                clearCache();
                // optJSONArray returns null when "collect" is absent or not an array. That case
                // becomes an empty set, so {"block":[...]} alone leaves nothing to collect.
                JSONArray collect_conditions = mainJSONObject.optJSONArray("collect");
                if (collect_conditions == null) {
                    collect_conditions = new JSONArray();
                }
                getPatternSetFromCollectConditions().set(Utils.getPatternSetFromConditions(collect_conditions));

                JSONArray block_conditions = mainJSONObject.optJSONArray("block");
                if (block_conditions == null) {
                    block_conditions = new JSONArray();
                }
                getPatternSetFromBlockConditions().set(Utils.getPatternSetFromConditions(block_conditions));
            }
        } catch (Exception e) {
            Logger.e(this.getClass().getSimpleName(), "Exception in setCollectBlockConditions :: " + e.getMessage());
        }
    }
    /**
     * Checks whether the given map matches any of the block conditions
     * @param map key to search
     * @return match result and the matching conditions
     */
    @Override
    public Pair<Boolean, JSONObject> isPatternInBlockConditions(Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        // The cast only changes the generic type; the same map object is searched.
        Pair<Boolean, JSONObject> value = Utils.isPatternInConditions((Map<String, Object>) map, getPatternSetFromBlockConditions().get());
        Intrinsics.checkNotNullExpressionValue(value, "isPatternInConditions(\n \u2026onditions.get()\n        )");
        return value;
    }

    @Override
    public Pair<Boolean, JSONObject> isPatternInCollectConditions(Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        Pair<Boolean, JSONObject> value = Utils.isPatternInConditions((Map<String, Object>) map, getPatternSetFromCollectConditions().get());
        Intrinsics.checkNotNullExpressionValue(value, "isPatternInConditions(\n \u2026onditions.get()\n        )");
        return value;
    }

    /**
     * Generic method to get the optional conditions that are being collected
     * @param map key to search
     * @return optional conditions
     */
    @Override
    public Pair<Boolean, JSONObject> extractMatchingOptionalConditions(Map<String, ? extends Object> map) {
        // The try/catch only routes any Throwable through rethrow. The JSONException that the
        // conditions constructors may throw can then escape unchanged, though this method declares
        // no checked exceptions.
        try {
            Intrinsics.checkNotNullParameter(map, "map");
            Pair<Boolean, JSONObject> optionalConditionsPair;
            synchronized (getCache()) {
                // The map itself is the cache key, found through its equals and hashCode. Two maps
                // with the same entries share one cached result. Changing a map after it is cached
                // makes its entry hard to find again.
                optionalConditionsPair = getCache().get(map);
                if (optionalConditionsPair == null) {
                    Pair<Boolean, JSONObject> collectMatchingConditionsPair = isPatternInCollectConditions(map);
                    if (collectMatchingConditionsPair.first) {
                        optionalConditionsPair = new Pair<>(Boolean.TRUE, (collectMatchingConditionsPair.second != null) ? new Utils.CollectConditions(collectMatchingConditionsPair.second.toString()) : new Utils.CollectConditions());
                    } else {
                        Pair<Boolean, JSONObject> blockMatchingConditionsPair = isPatternInBlockConditions(map);

                        if (blockMatchingConditionsPair.first) {
                            optionalConditionsPair = new Pair<>(Boolean.TRUE, (blockMatchingConditionsPair.second != null) ? new Utils.BlockConditions(blockMatchingConditionsPair.second.toString()) : new Utils.BlockConditions());
                        }
                    }

                    if (optionalConditionsPair == null) {
                        optionalConditionsPair = new Pair<>(Boolean.FALSE, new JSONObject());
                    }
                    getCache().put(map, optionalConditionsPair);
                }
            }

            return optionalConditionsPair;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword is only there to satisfy the compiler.
            throw rethrow(thrown);
        }
    }

    public AtomicReference<CopyOnWriteArraySet<Pair<JSONObject, JSONObject>>> getPatternSetFromBlockConditions() {
        return patternSetFromBlockConditions;
    }

    public AtomicReference<CopyOnWriteArraySet<Pair<JSONObject, JSONObject>>> getPatternSetFromCollectConditions() {
        return patternSetFromCollectConditions;
    }

    /**
     * Code that uses the cache directly should synchronize on it, as the lookups here do.
     */
    public LruCache<Object, Pair<Boolean, JSONObject>> getCache() {
        return cache;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable is thrown as is.
        throw (T) thrown;
    }
}
