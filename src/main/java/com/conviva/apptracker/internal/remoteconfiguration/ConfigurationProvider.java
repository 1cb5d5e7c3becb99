package com.conviva.apptracker.internal.remoteconfiguration;

import android.content.Context;
import android.util.Pair;

import com.conviva.apptracker.configuration.RemoteConfiguration;
import com.conviva.apptracker.internal.constants.TrackerConstants;
import com.conviva.apptracker.internal.emitter.Executor;
import com.conviva.apptracker.internal.tracker.Logger;
import com.conviva.apptracker.tracker.LogLevel;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import androidx.core.util.Consumer;

/**
 * This class provides the configuration from the remote endpoint, the local cache or the default bundle.
 */
public class ConfigurationProvider {
    public static final String TAG = ConfigurationProvider.class.getSimpleName();
    private final RemoteConfiguration remoteConfiguration;
    private final String customerKey;
    private final String appName;
    private final ConfigurationCache cache;
    public AtomicReference<FetchedConfigurationBundle> cacheBundleReference = new AtomicReference<>();

    private FetchedConfigurationBundle defaultBundle;

    private ConfigurationFetcher configurationFetcher;

    /**
     * With no customer key or app name, retrieveConfigurationFromRemote does nothing, and there is
     * no default bundle.
     */
    public ConfigurationProvider(RemoteConfiguration remoteConfiguration) {
        this(remoteConfiguration, null, null, null);
    }

    /**
     * When ConfigurationBundle is passed with both RemoteConfiguration and ConfigurationBundle
     * it will create a default bundle with refresh cache interval as 30 mins and
     * configuration as version as Integer.MIN_VALUE. This default bundle will help to initialize
     * the tracker with some default configuration which will be overridden after polling from remote config url.
     *
     * @param remoteConfiguration - RemoteConfiguration
     * @param customerKey         - account key
     * @param appName             - application name
     * @param configurationBundle - ConfigurationBundle
     */
    public ConfigurationProvider(RemoteConfiguration remoteConfiguration, String customerKey, String appName, List<ConfigurationBundle> configurationBundle) {
        this.remoteConfiguration = remoteConfiguration;
        this.customerKey = customerKey;
        this.appName = appName;
        this.cache = new ConfigurationCache();

        if (configurationBundle != null) {
            FetchedConfigurationBundle fetchedConfigurationBundle = new FetchedConfigurationBundle("1.0");
            // Integer.MIN_VALUE makes any fetched or cached version differ from the default one.
            fetchedConfigurationBundle.configurationVersion = Integer.MIN_VALUE;
            // 30 * 60 = 1800, the 30 minutes stated above expressed in seconds.
            fetchedConfigurationBundle.cacheRefreshInterval = 30 * 60;
            fetchedConfigurationBundle.configurationBundle = configurationBundle;
            defaultBundle = fetchedConfigurationBundle;
        }
    }

    /**
     * It checks if the fetched configuration is having the same namespace as the default bundle.
     * If the default bundle is null or the fetched configuration is null then it returns false.
     *
     * @param defaultBundle        {@link FetchedConfigurationBundle}
     * @param fetchedConfiguration {@link FetchedConfigurationBundle}
     * @return true if the fetched configuration has the same namespace as the default bundle.
     */
    private boolean isFetchedBundleHasValidNamespace(FetchedConfigurationBundle defaultBundle, FetchedConfigurationBundle fetchedConfiguration) {
        // Without a default bundle this always returns false, so applyRemoteConfiguration rejects
        // every fetched bundle.
        if (defaultBundle != null && fetchedConfiguration != null) {
            for (ConfigurationBundle defaultConfigurationBundle : defaultBundle.configurationBundle) {
                for (ConfigurationBundle fetchConfigurationBundle : fetchedConfiguration.configurationBundle) {
                    // A single namespace shared by both bundles, compared case-insensitively, is
                    // enough.
                    if (defaultConfigurationBundle.namespace.equalsIgnoreCase(fetchConfigurationBundle.namespace)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * This API is used to configure remote configuration.
     *
     * @param bundle          - FetchedConfigurationBundle
     * @param onConfigTracker - Consumer on which the fetching of remote configuration completes
     * @param context         - Context used to write the cache
     */
    private void applyRemoteConfiguration(FetchedConfigurationBundle bundle, Consumer onConfigTracker, Context context) {
        // The checks run in order: null, schema, same version, namespace. Each rejection reports
        // INVALID with no bundle.
        if (bundle == null) {
            onConfigTracker.accept(new Pair<>(null, new Pair<>(ConfigurationState.INVALID, "Remote config is not applied since remote config is null.")));
            return;
        }
        if (!schemaCompatibility(bundle.schema)) {
            onConfigTracker.accept(new Pair<>(null, new Pair<>(ConfigurationState.INVALID, "Remote config is not applied since schema is incompatible.")));
            return;
        }
        // A bundle with the same version as the current one is rejected and is not written to the
        // cache again.
        if (cacheBundleReference.get() != null && cacheBundleReference.get().configurationVersion == bundle.configurationVersion) {
            onConfigTracker.accept(new Pair<>(null, new Pair<>(ConfigurationState.INVALID, "Remote Config not Applied as same version is fetched")));
            return;
        }
        if (!isFetchedBundleHasValidNamespace(defaultBundle, bundle)) {
            onConfigTracker.accept(new Pair<>(null, new Pair<>(ConfigurationState.INVALID, "Remote config is not applied since namespaces are invalid")));
            return;
        }

        // The copy is taken before the defaults are merged into the bundle. When the cached bundle
        // is read back, it is merged with the defaults again in
        // retrieveConfigurationFromCacheOrDefault.
        FetchedConfigurationBundle bundleToCache = (FetchedConfigurationBundle) bundle.copy();
        if (defaultBundle != null) {
            for (ConfigurationBundle bundleFromCache : defaultBundle.configurationBundle) {
                mergeTrackerConfiguration(bundleFromCache, bundle);
                mergeTraceParentConfiguration(bundleFromCache, bundle);
            }
        }

        // The reference is set before the callback so that a later fetch of the same version is
        // rejected.
        cacheBundleReference.set(bundle);
        Logger.d(TAG, "retrieveConfiguration from remote config sending callback");
        onConfigTracker.accept(new Pair<>(bundle, new Pair<>(ConfigurationState.FETCHED, "Remote Config Applied")));

        // The cache is written after the callback. A write failure is only logged, and the applied
        // configuration remains in effect.
        try {
            cache.writeCache(context, bundleToCache);
        } catch (Exception exception) {
            Logger.e(TAG, "Exception caught in retrieveConfiguration :: "+exception.getLocalizedMessage());
        }
    }

    /**
     * Merge the default traceparent generation configuration into the fetched bundles with the same namespace.
     * A forced default replaces the fetched one; with the MERGE preference on an enabled fetched configuration
     * the target URLs are combined; a missing fetched configuration is taken from the default.
     *
     * @param bundle      - default ConfigurationBundle
     * @param fetchedConf - FetchedConfigurationBundle
     */
    private void mergeTraceParentConfiguration(ConfigurationBundle bundle, FetchedConfigurationBundle fetchedConf) {
        if (bundle.traceparentGenerationConfiguration != null) {
            for (ConfigurationBundle fetchedBundle : fetchedConf.configurationBundle) {
                if (bundle.namespace.equalsIgnoreCase(fetchedBundle.namespace)) {
                    if (fetchedBundle.traceparentGenerationConfiguration != null) {
                        // A forced default replaces the fetched configuration entirely.
                        if (bundle.traceparentGenerationConfiguration.getForceApply()) {
                            fetchedBundle.traceparentGenerationConfiguration = bundle.traceparentGenerationConfiguration.copy();
                        } else {
                            // Target URLs are combined only when the fetched configuration is
                            // enabled and prefers MERGE. Otherwise the fetched configuration is
                            // left as it is.
                            if (fetchedBundle.traceparentGenerationConfiguration.preference.equals(TrackerConstants.ConfigPreference.MERGE) && fetchedBundle.traceparentGenerationConfiguration.enabled) {
                                fetchedBundle.traceparentGenerationConfiguration.targetUrl.addAll(bundle.traceparentGenerationConfiguration.targetUrl);
                                removeDuplicates(fetchedBundle.traceparentGenerationConfiguration.targetUrl);
                            } else {
                                Logger.v(TAG, "Go with Remote preference");
                            }
                        }
                    } else {
                        // A fetched bundle with no traceparent configuration takes a copy of the
                        // default.
                        fetchedBundle.traceparentGenerationConfiguration = bundle.traceparentGenerationConfiguration.copy();
                    }
                }
            }
        }
    }

    /**
     * Merge the default tracker configuration into the fetched bundles with the same namespace.
     * The app id and tracker version suffix are taken from the default configuration,
     * and the higher of both log levels is kept.
     *
     * @param defaultConfiguration - default ConfigurationBundle
     * @param fetchedConf          - FetchedConfigurationBundle
     */
    private void mergeTrackerConfiguration(ConfigurationBundle defaultConfiguration, FetchedConfigurationBundle fetchedConf) {
        if (defaultConfiguration.trackerConfiguration != null) {
            for (ConfigurationBundle fetchedBundle : fetchedConf.configurationBundle) {
                // Fetched bundles without a tracker configuration are left unchanged.
                if (defaultConfiguration.namespace.equalsIgnoreCase(fetchedBundle.namespace) && fetchedBundle.trackerConfiguration != null) {
                    fetchedBundle.trackerConfiguration.setAppId(defaultConfiguration.trackerConfiguration.getAppId());
                    fetchedBundle.trackerConfiguration.setTrackerVersionSuffix(defaultConfiguration.trackerConfiguration.getTrackerVersionSuffix());
                    LogLevel defaultConfLogLevel = defaultConfiguration.trackerConfiguration.getLogLevel();
                    LogLevel fetchedBundleLogLevel = fetchedBundle.trackerConfiguration.getLogLevel();
                    // The higher level wins, and a tie keeps the default. For example, default 1
                    // and fetched 3 give the fetched level.
                    fetchedBundle.trackerConfiguration.setLogLevel(defaultConfLogLevel.getLevel() < fetchedBundleLogLevel.getLevel() ? fetchedBundleLogLevel : defaultConfLogLevel);
                }
            }
        }
    }

    /**
     * Removes duplicates from the given set of targetUrl.
     *
     * @param targetUrl a set of target URL
     */
    private static void removeDuplicates(Set<String> targetUrl) {
        // LinkedHashSet keeps the existing iteration order while rebuilding.
        Set<String> set = new LinkedHashSet<>(targetUrl);
        targetUrl.clear();
        targetUrl.addAll(set);
    }

    /**
     * Clean up the configuration provider.
     */
    public void cleanup() {
        if (configurationFetcher != null) {
            // The fetcher's cleanup also clears its singleton, so the next remote retrieval
            // creates a fresh fetcher.
            configurationFetcher.cleanup();
            configurationFetcher = null;
        }
    }

    private boolean schemaCompatibility(String schema) {
        // This prefix check accepts every 1-x-y version of the schema and rejects any other major
        // version.
        return schema.startsWith("http://iglucentral.com/schemas/com.snowplowanalytics.mobile/remote_config/jsonschema/1-");
    }

    public Pair<FetchedConfigurationBundle, Pair<ConfigurationState, String>> retrieveConfigurationFromCacheOrDefault(Context context) {
        // Check if bundle exist in the cache.
        if (cacheBundleReference.get() == null) {
            cacheBundleReference.set(cache.readCache(context));
        }

        // If cache is not null then use it to build the configuration.
        if (cacheBundleReference.get() != null) {
            // The cached bundle is merged in place on every call. Repeating the merge gives the
            // same values.
            if (defaultBundle != null) {
                for (ConfigurationBundle bundleFromCache : defaultBundle.configurationBundle) {
                    mergeTrackerConfiguration(bundleFromCache, cacheBundleReference.get());
                    mergeTraceParentConfiguration(bundleFromCache, cacheBundleReference.get());
                }
            }

            Logger.d(TAG, "retrieveConfiguration from local cache");
            return new Pair<>(cacheBundleReference.get(), new Pair<>(ConfigurationState.CACHED, "Cache Config Applied"));
        }

        //If we are here that means there is no cache . so we gonna use the default bundle.
        Logger.d(TAG, "retrieveConfiguration from default bundle");
        // The result is null when no configuration bundles were passed to the constructor.
        return new Pair<>(defaultBundle, new Pair<>(ConfigurationState.DEFAULT, "Default Config Applied"));

    }

    public void retrieveConfigurationFromRemote(Context context, Consumer<Pair<FetchedConfigurationBundle, Pair<ConfigurationState, String>>> onConfigTracker) {
        // Without a customer key and app name no fetch starts and onConfigTracker is never called.
        if (customerKey != null && appName != null) {
            // Preparing the configuration fetcher
            configurationFetcher = ConfigurationFetcher.getInstance(remoteConfiguration, customerKey, appName, fetchedConfigurationBundle -> {
                // Applying the configuration runs on the single-thread executor, not on the
                // fetcher's thread.
                Executor.executeSingleThreadExecutor("retrieveConfiguration", () -> applyRemoteConfiguration(fetchedConfigurationBundle, onConfigTracker, context));
            });
            // This is ignored while another fetch is active.
            configurationFetcher.remoteConfigFetchExecutor();
        }
    }

    public static void handleRemoteConfigurationFor(ConfigurationProvider configurationProvider, FetchedConfigurationBundle fetchedConfigurationBundle, Consumer onConfigTracker, Context context) {
        configurationProvider.applyRemoteConfiguration(fetchedConfigurationBundle, onConfigTracker, context);
    }

    public void clearConfigurationInCache(Context context) {
        this.cache.clearCache(context);
    }

    public String getAppName() {
        return appName;
    }

    public String getCustomerKey() {
        return customerKey;
    }
}
