/*
 * A static entry point that keeps a registry of trackers keyed by namespace and manages their
 * shared remote configuration. Creating a tracker registers a ServiceProvider at once, under the
 * registry lock, and schedules setup on a single-thread executor. That setup restores client id
 * and preference state, builds a ConfigurationProvider, applies cached or default settings, and
 * then either fetches remote configuration or starts a refresh timer. Each fetch result passes
 * through handleConfigLoaded, which records the fetch time, applies per-namespace bundles to
 * registered trackers and restarts the timer when needed, while one AtomicBoolean keeps fetches
 * from overlapping. Registry changes happen under the serviceProviderInstances monitor, and client
 * id state has its own lock object. cleanup empties the registry at once and leaves shutdown and
 * scheduler teardown to the executor.
 */
package com.conviva.apptracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Pair;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.conviva.apptracker.configuration.Configuration;
import com.conviva.apptracker.configuration.ControlledIngestion;
import com.conviva.apptracker.configuration.RemoteConfiguration;
import com.conviva.apptracker.configuration.TrackerConfiguration;
import com.conviva.apptracker.controller.TrackerController;
import com.conviva.apptracker.internal.emitter.Executor;
import com.conviva.apptracker.internal.remoteconfiguration.ConfigurationBundle;
import com.conviva.apptracker.internal.remoteconfiguration.ConfigurationProvider;
import com.conviva.apptracker.internal.remoteconfiguration.ConfigurationState;
import com.conviva.apptracker.internal.remoteconfiguration.FetchedConfigurationBundle;
import com.conviva.apptracker.internal.tracker.Logger;
import com.conviva.apptracker.internal.tracker.ServiceProvider;
import com.conviva.apptracker.internal.tracker.Tracker;
import com.conviva.apptracker.internal.tracker.TrackerWebViewInterface;
import com.conviva.apptracker.internal.utils.ConvivaTimerManager;
import com.conviva.apptracker.internal.utils.ConvivaTimerTask;
import com.conviva.apptracker.internal.utils.DeviceInfoMonitor;
import com.conviva.apptracker.internal.utils.Util;
import com.conviva.apptracker.network.HttpMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so all callers in the process share one registry, one configuration
 * provider, one refresh timer and one client id.
 */
@SuppressWarnings("unused")
public class ConvivaAppAnalytics {

    public static final String TAG = "ConvivaAppAnalytics";
    /**
     * Maps each namespace to its ServiceProvider. Its monitor also guards defaultServiceProvider,
     * configuration provider setup, tracker updates and cleanup, so compound steps such as
     * get-then-put stay atomic even though the map itself is already synchronized.
     */
    private static final Map<String, ServiceProvider> serviceProviderInstances = Collections.synchronizedMap(new HashMap<String, ServiceProvider>());

    @Nullable
    private static ConfigurationProvider configurationProvider = null;
    /**
     * Refresh interval in seconds. Setup replaces it with the stored value and each fetched bundle
     * can replace it again; it is used both for expiry checks and as the refresh timer's period.
     */
    private static int cacheIntervalInSec = 30 * 60; // 30 minutes default
    @Nullable
    private static ConvivaTimerTask remoteConfigTimerTask = null;
    /**
     * Lock for reads and writes of clientId; setClientId and getClientId both take it, and
     * getClientId re-enters it through setClientId.
     */
    private static final Object clientIdObj = new Object();
    private static String clientId;
    /**
     * Starts at -1 so the first call to getAppAnalyticsEventIndexClidBased returns 0; each setup
     * run sets it back to -1.
     */
    private static int eventIndexClidBased = -1;
    /**
     * Wall-clock milliseconds of the last counted fetch response. 0 means no time is known, which
     * makes isConfigRefreshNeeded return true and makes setup clear the cached configuration.
     */
    private static long lastFetchedRemoteConfigResponseTimestamp = 0;
    private static ControlledIngestion controlledIngestion;
    private static int instanceId;
    @NonNull
    private static final Map<String, Map<String, Object>> customTagsNamespaceHash = Collections.synchronizedMap(new HashMap<String, Map<String, Object>>());
    /**
     * True while a remote fetch is in flight; loadConfigFromServer sets it, and handleConfigLoaded
     * and finishCleanup clear it.
     */
    private static final AtomicBoolean isRemoteConfigFetchActive = new AtomicBoolean(false);
    /**
     * Defaults to true; in this class it is only read and written through isTrackingEnabled and
     * setIsTrackingEnabled.
     */
    private static final AtomicBoolean isTrackingEnabled = new AtomicBoolean(true);

    @Nullable
    private static ServiceProvider defaultServiceProvider;

    /**
     * Shuts down all tracker instances.
     */
    public static void cleanup() {
        try {
            Logger.d(TAG, "Conviva Cleanup invoked");
            // End child tracker threads
            synchronized (ConvivaAppAnalytics.serviceProviderInstances) {
                // The default is dropped, the providers are copied and the registry is emptied
                // while the lock is held. Trackers created after this call are therefore not in
                // the list handed to finishCleanup.
                ConvivaAppAnalytics.defaultServiceProvider = null;
                ArrayList<ServiceProvider> serviceProviderInstancesList = new ArrayList<>(ConvivaAppAnalytics.serviceProviderInstances.values());
                ConvivaAppAnalytics.serviceProviderInstances.clear();

                // Scheduling it on a separate thread
                Executor.executeSingleThreadExecutor("Tracker Cleanup", () -> {
                    // The shutdown work runs on the executor, so cleanup returns without waiting
                    // for it; errors from that task are routed to onCleanupExecutorError.
                    ConvivaAppAnalytics.finishCleanup(serviceProviderInstancesList);
                }, ConvivaAppAnalytics::onCleanupExecutorError);
            }
        } catch (Exception ex) {
            Logger.e(TAG, "Exception in cleanup :: " + ex.getMessage());
        }
    }

    private static void clearConfigFromCacheIfRequired(@NonNull ConfigurationProvider configurationProviderInstance, @NonNull Context context) {
        try {
            // A zero timestamp means no fetch time was restored for the stored sensor version and
            // customer key, so any cached configuration is discarded before it can be loaded.
            if (ConvivaAppAnalytics.lastFetchedRemoteConfigResponseTimestamp == 0) {
                configurationProviderInstance.clearConfigurationInCache(context);
            }
        } catch (Exception ex) {
            Logger.e(TAG, "Exception in clearConfigFromCacheIfRequired :: " + ex.getMessage());
        }
    }

    private static void clearRemoteConfigTimerAndTask() {
        // The task is stopped first and the field then nulled, which lets handleConfigLoaded see
        // that no timer is active and start a new one.
        ConvivaTimerManager.stopTimer(ConvivaAppAnalytics.remoteConfigTimerTask);
        ConvivaAppAnalytics.remoteConfigTimerTask = null;
        Logger.trackDiagnosticInfo(TAG, "Cancelling remote config timer");
    }

    /**
     * Builds a TrackerController with the default namespace
     *
     * @param context     Android context for the Activity where tracker operations are scoped.
     * @param accountId   id of the Account with which the events are associated.
     * @param convivaTags Critical tags for the tracker.
     * @return The TrackerController for the namespace
     */
    public static @Nullable TrackerController createTracker(@NonNull Context context, @NonNull String accountId, @NonNull String convivaTags) {
        // Uses the fixed namespace "CAT" and, through the four-argument path, a
        // TrackerConfiguration built only from the tags.
        return createTrackerWithNamespace(context, "CAT", accountId, convivaTags);
    }

    /**
     * Builds a TrackerController with the provided namespace. It will use the existing tracker if
     * the namespace already exist, else a separate TrackerController is created and configured
     * in the format provided.
     *
     * @param context   Android Context for the Activity where tracker operations are scoped.
     * @param namespace The TrackerController namespace.
     * @param accountId id of the Account with which the events are associated.
     * @param criticalTags Critical tags for the tracker.
     * @return The TrackerController for the namespace
     */
    public static @Nullable TrackerController createTracker(@NonNull Context context, @NonNull String namespace, @NonNull String accountId, @NonNull String criticalTags) {
        return createTrackerWithNamespace(context, namespace, accountId, criticalTags);
    }

    private static @Nullable TrackerController createTrackerWithNamespace(@NonNull Context context, @NonNull String namespace, @NonNull String accountId, @NonNull String criticalTags) {
        // Wraps the tags in a single TrackerConfiguration so overloads without configurations end
        // up on the same varargs path as the others.
        return createDefaultTracker(context, namespace, accountId, criticalTags, new TrackerConfiguration(criticalTags));
    }

    /**
     * Builds a TrackerController with the default namespace
     *
     * @param context      Android context for the Activity where tracker operations are scoped.
     * @param accountId    id of the Account with which the events are associated.
     * @param criticalTags Critical tags for the tracker.
     * @param configurations Configurations for the tracker.
     * @return The TrackerController for the namespace
     */
    @Nullable
    public static TrackerController createTracker(@NonNull Context context, @NonNull String accountId, @NonNull String criticalTags, @NonNull Configuration... configurations) {
        return createTrackerWithNamespace(context, "CAT", accountId, criticalTags, configurations);
    }

    /**
     * Builds a TrackerController with the provided namespace. It will use the existing tracker if
     * the namespace already exist, else a separate TrackerController is created and configured
     * in the format provided.
     *
     * @param context        Android Context for the Activity where tracker operations are scoped.
     * @param namespace      The TrackerController namespace.
     * @param accountId      id of the Account with which the events are associated.
     * @param criticalTags   Critical tags for the tracker.
     * @param configurations Configurations for the tracker.
     * @return The TrackerController for the namespace
     */
    @Nullable
    public static TrackerController createTracker(@NonNull Context context, @NonNull String namespace, @NonNull String accountId, @NonNull String criticalTags, @NonNull Configuration... configurations) {
        return createTrackerWithNamespace(context, namespace, accountId, criticalTags, configurations);
    }

    private static @Nullable TrackerController createTrackerWithNamespace(@NonNull Context context, @NonNull String namespace, @NonNull String accountId, @NonNull String criticalTags, @NonNull Configuration... configurations) {
        return createDefaultTracker(context, namespace, accountId, criticalTags, configurations);
    }

    private static @Nullable TrackerController createDefaultTracker(@NonNull Context context, @NonNull String namespace, @NonNull String accountId, @NonNull String criticalTags, @NonNull Configuration... configurations) {
        return createTrackerInternal(context, namespace, accountId, criticalTags, configurations);
    }

    private static TrackerController createTrackerInternal(@NonNull Context context, @NonNull String namespace, @NonNull String accountId, @NonNull String criticalTags, @NonNull Configuration... configurations) {
        // The registry lock is held until the provider is registered. The scheduled setup takes
        // the same lock in setup, so it cannot apply configuration before this namespace is in the
        // map.
        synchronized (serviceProviderInstances) {
            // If the namespace already exists, its controller is returned and the accountId, tags
            // and configurations of this call are not applied.
            ServiceProvider serviceProvider = serviceProviderInstances.get(namespace);
            if (serviceProvider == null) {
                Logger.d(TAG, "Tracker creation initiated with namespace =" + namespace);

                // schedule the setup on the SDK thread
                Executor.executeSingleThreadExecutor("createDefaultTracker", () -> {
                    // Client id and preference state come first, because the fetch timestamp and
                    // cache interval restored here decide later whether the cache is cleared and
                    // whether a fetch or a timer follows.
                    ConvivaAppAnalytics.fetchConvivaClientIdSchema(context, accountId);
                    RemoteConfiguration remoteConfiguration = ConvivaAppAnalytics.getRemoteConfigurationBasedOnBuildType(configurations);
                    ConvivaAppAnalytics.setup(context, remoteConfiguration, accountId, criticalTags, Collections.singletonList(new ConfigurationBundle(namespace, criticalTags, configurations)));
                });

                // The provider receives the application context rather than the context passed in
                // by the caller.
                serviceProvider = new ServiceProvider(context.getApplicationContext(), namespace, accountId, criticalTags, Arrays.asList(configurations));
                registerInstance(serviceProvider);
            } else {
                Logger.d(TAG, "Existing tracker with namespace =" + namespace);
            }

            // Returned at once, before the scheduled setup has applied any cached, default or
            // remote configuration.
            return serviceProvider.getTrackerController();
        }
    }

    private static void registerInstance(@NonNull ServiceProvider serviceProvider) {
        synchronized (serviceProviderInstances) {
            // Registering a namespace again replaces its entry, but the default stays on the first
            // provider registered while it was null.
            ConvivaAppAnalytics.serviceProviderInstances.put(serviceProvider.getNamespace(), serviceProvider);
            if (ConvivaAppAnalytics.defaultServiceProvider == null) {
                ConvivaAppAnalytics.defaultServiceProvider = serviceProvider;
            }
        }
    }

    private static void setup(@NonNull final Context context, @NonNull final RemoteConfiguration baseRemoteConfiguration, @NonNull final String accountId, @NonNull final String criticalTags, final List<ConfigurationBundle> configurationBundles) {
        synchronized (serviceProviderInstances) {
            // create configuration provider
            ConvivaAppAnalytics.configurationProvider = new ConfigurationProvider(baseRemoteConfiguration, accountId, criticalTags, configurationBundles);

            // Clearing has to happen before loading; otherwise a cache left from another customer
            // key or sensor version would be applied below.
            clearConfigFromCacheIfRequired(ConvivaAppAnalytics.configurationProvider, context);

            ConvivaAppAnalytics.loadConfigFromCacheFromRemoteOnExpiry(context);
        }
    }

    private static void loadConfigFromCacheFromRemoteOnExpiry(@NonNull Context context) {

        // Cached or default configuration is applied first so trackers have settings before any
        // network call. An empty cache reference then forces a fetch, even when the restored
        // timestamp is still inside its interval.
        try {
            if (ConvivaAppAnalytics.configurationProvider == null) {
                Logger.d(TAG, "refresh failed as configurationProvider is null");
                return;
            }

            // first load the config from cache or default
            ConvivaAppAnalytics.loadConfigFromCacheOrDefault(context);

            // check what config is active, if cache is present or try to fetch from remote if cache is empty
            boolean forceRemoteFetch = (ConvivaAppAnalytics.configurationProvider.cacheBundleReference.get() == null);

            // now attempt to load remote config
            ConvivaAppAnalytics.loadConfigFromRemoteOnExpiryOrSetTimer(context, forceRemoteFetch);
        } catch (Exception ex) {
            Logger.trackDiagnosticInfo(TAG, "Exception in refresh :: " + ex.getMessage(), ex.fillInStackTrace());
        }
    }

    private static void loadConfigFromCacheOrDefault(@NonNull Context context) {
        // Applies, in order, the controlled ingestion, the tracker settings and the applied-config
        // info, taken from the cached bundle or from the default when no cache exists.
        if (ConvivaAppAnalytics.configurationProvider != null) {
            // first load the config from cache or default
            Pair<FetchedConfigurationBundle, Pair<ConfigurationState, String>> configurationFromCacheOrDefault = ConvivaAppAnalytics.configurationProvider.retrieveConfigurationFromCacheOrDefault(context);
            ConvivaAppAnalytics.setControlledIngestion(configurationFromCacheOrDefault.first.controlledIngestion);
            ConvivaAppAnalytics.updateTracker(configurationFromCacheOrDefault.first.configurationBundle);
            ConvivaAppAnalytics.updateLatestConfigAppliedInfo(configurationFromCacheOrDefault.first, configurationFromCacheOrDefault.second);
        }
    }

    private static void loadConfigFromRemoteOnExpiryOrSetTimer(@NonNull Context context, boolean forceRemoteFetch) {
        // A forced fetch skips the expiry check. Otherwise a fetch happens only when the interval
        // has passed or less than 3% of it remains.
        if (forceRemoteFetch || ConvivaAppAnalytics.isConfigRefreshNeeded()) {
            ConvivaAppAnalytics.loadConfigFromServer(context);
        } else {
            // set the timer
            // remaining time is negative as it has not yet expired, taking abs to convert it positive
            long remainingTime = Math.abs(ConvivaAppAnalytics.getRemainingConfigRefreshTime());
            ConvivaAppAnalytics.startRemoteConfigTimerTask(context, remainingTime);
        }
    }

    private static void loadConfigFromServer(@NonNull Context context) {
        // compareAndSet allows at most one remote fetch in flight. The flag goes back to false
        // in handleConfigLoaded or finishCleanup, or at once when no configuration provider
        // exists yet, so overlapping timer ticks and loadConfigOnExpiry calls are dropped while
        // a fetch is active.
        if (ConvivaAppAnalytics.isRemoteConfigFetchActive.compareAndSet(false, true)) {
            if (ConvivaAppAnalytics.configurationProvider != null) {
                // The callback routes the result through onConfigLoaded, which clears the
                // in-flight flag only after the result has been applied.
                ConvivaAppAnalytics.configurationProvider.retrieveConfigurationFromRemote(context, pair -> ConvivaAppAnalytics.onConfigLoaded(context, pair));
            } else {
                ConvivaAppAnalytics.isRemoteConfigFetchActive.set(false);
            }
        } else {
            Logger.d(TAG, "loadConfigFromServer failed as remote config fetch is already active");
        }
    }

    /**
     * loadConfigOnExpiry loads the remote config if the config cache is expired
     *
     * @param context Android Context for the Activity where tracker operations are scoped.
     */
    public static void loadConfigOnExpiry(@NonNull Context context) {
        // Fetches only when no fetch time is known, the interval has passed, or less than 3% of it
        // remains. Otherwise it does nothing and leaves the timer as it is.
        if (ConvivaAppAnalytics.isConfigRefreshNeeded()) {
            loadConfigFromServer(context);
        }
    }

    /**
     *  Handles the result of a remote config fetch.
     */
    public static void onConfigLoaded(@NonNull Context context, @NonNull Pair<FetchedConfigurationBundle, Pair<ConfigurationState, String>> pair) {
        ConvivaAppAnalytics.handleConfigLoaded(context, pair);
    }

    private static void handleConfigLoaded(@NonNull Context context, @NonNull final Pair<FetchedConfigurationBundle, Pair<ConfigurationState, String>> pair) {
        FetchedConfigurationBundle fetchedConfigurationBundle = pair.first;
        ConfigurationState configState = pair.second.first;
        Map<String, Object> sharedPrefsMap = new HashMap<>();

        // Update the timestamp of the last request unless the remote config was null
        if (configState != ConfigurationState.INVALID || !pair.second.second.equals("Remote config is not applied since remote config is null.")) {
            ConvivaAppAnalytics.lastFetchedRemoteConfigResponseTimestamp = System.currentTimeMillis();
            sharedPrefsMap.put("lastCachedRemoteConfigTimestamp", ConvivaAppAnalytics.lastFetchedRemoteConfigResponseTimestamp);
        }

        // With no timer running, one is always started below; this covers the first fetch after
        // setup.
        boolean resetTimer = ConvivaAppAnalytics.remoteConfigTimerTask == null;

        // A null bundle skips the ingestion, interval and tracker updates, but the state is still
        // recorded and the flag is still cleared.
        if (fetchedConfigurationBundle != null) {
            ConvivaAppAnalytics.setControlledIngestion(fetchedConfigurationBundle.controlledIngestion);

            // A changed interval is stored and forces a timer restart, because the running task's
            // period was fixed from the old interval when it was created.
            if (ConvivaAppAnalytics.cacheIntervalInSec != fetchedConfigurationBundle.cacheRefreshInterval) {
                ConvivaAppAnalytics.cacheIntervalInSec = fetchedConfigurationBundle.cacheRefreshInterval;
                sharedPrefsMap.put("cacheIntervalInSec", fetchedConfigurationBundle.cacheRefreshInterval);
                resetTimer = true;
            }
            ConvivaAppAnalytics.updateTracker(fetchedConfigurationBundle.configurationBundle);
        }

        ConvivaAppAnalytics.updateLatestConfigAppliedInfo(fetchedConfigurationBundle, pair.second);
        // Writes nothing when the map is empty. The Long and Integer values here match the getLong
        // and getInt reads in fetchConvivaClientIdSchema.
        storeMapIntoSharedPrefs(context, sharedPrefsMap);

        if (resetTimer) {
            // The first delay is a full interval, since a fetch has just completed.
            ConvivaAppAnalytics.startRemoteConfigTimerTask(context, ConvivaAppAnalytics.cacheIntervalInSec * 1000L);
        }
        // Cleared last, after the timer has been rearranged, so a tick that arrives while this
        // result is being applied finds the flag set and does not start a second fetch.
        ConvivaAppAnalytics.isRemoteConfigFetchActive.set(false);
    }

    private static void setControlledIngestion(@Nullable ControlledIngestion newControlledIngestion) {
        ConvivaAppAnalytics.controlledIngestion = newControlledIngestion;
    }

    public static ControlledIngestion getControlledIngestion() {
        // Reads the field once into a local so a concurrent cleanup that nulls it cannot make this
        // return null. When it is unset, the sampling default is created and stored for later
        // calls.
        ControlledIngestion ci = ConvivaAppAnalytics.controlledIngestion;
        if (ci == null) {
            ci = ControlledIngestion.getControlledIngestionForSampling();
            ConvivaAppAnalytics.controlledIngestion = ci;
        }

        return ci;
    }

    @NonNull
    private static RemoteConfiguration getRemoteConfigurationBasedOnBuildType(Configuration... configurations) {
        // Always returns the "default" endpoint string with GET, whatever configurations are
        // passed in.
        return new RemoteConfiguration("default", HttpMethod.GET);
    }

    private static void storeMapIntoSharedPrefs(@NonNull Context context, @NonNull Map<String, Object> sharedPrefMap) {
        try {
            // An empty map opens no editor and writes nothing.
            if (!sharedPrefMap.isEmpty()) {
                SharedPreferences sharedPref = context.getSharedPreferences("Conviva", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();

                for (Map.Entry<String, Object> tagsMapEntry : sharedPrefMap.entrySet()) {
                    String key = tagsMapEntry.getKey();
                    Object value = tagsMapEntry.getValue();

                    // Only Long, Integer, String, Boolean and Float values are written. Any other
                    // type is logged and skipped, and the remaining entries are still applied.
                    if (value instanceof Long) {
                        editor.putLong(key, (Long) value);
                    } else if (value instanceof Integer) {
                        editor.putInt(key, (Integer) value);
                    } else if (value instanceof String) {
                        editor.putString(key, (String) value);
                    } else if (value instanceof Boolean) {
                        editor.putBoolean(key, (Boolean) value);
                    } else if (value instanceof Float) {
                        editor.putFloat(key, (Float) value);
                    } else {
                        Logger.e(TAG, "Data type not supported - " + key + ":" + value);
                    }
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
            }
        } catch (Exception ex) {
            Logger.trackDiagnosticInfo(TAG, "storeMapIntoSharedPrefs :: " + ex.getMessage(), ex.fillInStackTrace());
        }
    }

    @Deprecated
    public static @Nullable TrackerController getDefaultTracker() {
        synchronized (serviceProviderInstances) {
            // Behaves the same as getTracker.
            return ConvivaAppAnalytics.defaultServiceProvider == null ? null : ConvivaAppAnalytics.defaultServiceProvider.getTrackerController();
        }
    }

    /**
     * Get the default TrackerController
     *
     * @return the default TrackerController instance, or null if none is set
     */
    public static @Nullable TrackerController getTracker() {
        synchronized (serviceProviderInstances) {
            return ConvivaAppAnalytics.defaultServiceProvider == null ? null : ConvivaAppAnalytics.defaultServiceProvider.getTrackerController();
        }
    }

    /**
     * Gives the default provider's Tracker rather than its controller, or null when no default is
     * set.
     */
    private static Tracker getDefaultTrackerInstance() {
        synchronized (serviceProviderInstances) {
            return ConvivaAppAnalytics.defaultServiceProvider == null ? null : ConvivaAppAnalytics.defaultServiceProvider.getTracker();
        }
    }

    private static boolean isConfigRefreshNeeded() {
        // With no known fetch time, a refresh is always due.
        if (ConvivaAppAnalytics.lastFetchedRemoteConfigResponseTimestamp == 0) {
            return true;
        }

        // Example with the default 1800 s: the margin is 1800 × 0.03 × 1000 = 54,000 ms. A fetch
        // 1750 s ago gives -50,000, inside the margin, so a refresh is due; a fetch 1700 s ago
        // gives -100,000, so it is not.
        long timeDiff = ConvivaAppAnalytics.getRemainingConfigRefreshTime();

        // refresh is also done within 3% of the cache interval before expiry of remote config
        boolean isRemoteConfigExpired = (timeDiff >= 0) || Math.abs(timeDiff) < ConvivaAppAnalytics.cacheIntervalInSec * 0.03 * 1000;
        return isRemoteConfigExpired;
    }

    /**
     * Negative while the interval is still running, zero or positive once it has passed. For
     * example, 31 minutes after a fetch with a 30-minute interval this gives 60,000.
     */
    private static long getRemainingConfigRefreshTime() {
        // if it was expired, time diff would be zero or positive
        long timeDiff = System.currentTimeMillis() - ConvivaAppAnalytics.lastFetchedRemoteConfigResponseTimestamp;
        // cacheIntervalInSec converted to milliseconds
        timeDiff = timeDiff - (ConvivaAppAnalytics.cacheIntervalInSec * 1000L);
        return timeDiff;
    }

    /**
     * Holds the registry lock so a bundle cannot reach a namespace while it is being removed or
     * cleaned up.
     */
    private static void updateTracker(@NonNull List<ConfigurationBundle> configurationBundleList) {
        synchronized (serviceProviderInstances) {
            for (ConfigurationBundle configurationBundle : configurationBundleList) {
                // A bundle without network configuration removes that namespace's tracker
                // entirely. The nested removeTracker takes the same monitor again, which Java's
                // reentrant locks allow.
                if (configurationBundle.networkConfiguration == null) { // tracker disabled
                    TrackerController tracker = ConvivaAppAnalytics.getTracker(configurationBundle.namespace);
                    if (tracker != null) {
                        removeTracker(tracker);
                    }
                } else {
                    ServiceProvider serviceProvider = ConvivaAppAnalytics.serviceProviderInstances.get(configurationBundle.namespace);
                    if (serviceProvider != null) {
                        // Registered providers receive the bundle's configurations in place.
                        serviceProvider.update(configurationBundle.getConfigurations());
                    } else {
                        // A bundle for a namespace that is not registered is logged and skipped;
                        // it does not create a tracker.
                        Logger.d(TAG, "updateTracker :: missing service provider instance for the namespace: " + configurationBundle.namespace);
                    }
                }
            }
        }
    }

    /**
     * Shuts down all tracker instances.
     */
    public static void removeAllTrackers() {
        try {
            // Unlike cleanup, this shuts each provider down while holding the lock. It leaves the
            // configuration provider, refresh timer and executors running.
            synchronized (serviceProviderInstances) {
                ConvivaAppAnalytics.defaultServiceProvider = null;
                for (ServiceProvider serviceProvider : ConvivaAppAnalytics.serviceProviderInstances.values()) {
                    serviceProvider.shutdown();
                }
                ConvivaAppAnalytics.serviceProviderInstances.clear();
            }

        } catch (Exception ex) {
            Logger.e(TAG, "Exception caught in removeAllTrackers : " + ex.getMessage());
        }
    }

    /**
     * Shuts down the given tracker instances and clears the list.
     *
     * @param serviceProviderInstancesList the service providers to shut down
     */
    public static void removeAllTrackers(@Nullable ArrayList<ServiceProvider> serviceProviderInstancesList) {
        // A null list is ignored.
        if (serviceProviderInstancesList != null) {
            try {
                for (ServiceProvider serviceProvider : serviceProviderInstancesList) {
                    serviceProvider.shutdown();
                }
                // Clearing the caller's list means a second call with the same list finds nothing
                // to shut down.
                serviceProviderInstancesList.clear();
            } catch (Exception ex) {
                Logger.e(TAG, "Exception caught in removeAllTrackers : " + ex.getMessage());
            }
        }
    }

    /**
     * Shuts down the tracker instances and clear entry from table.
     *
     * @param trackerController The TrackerController to remove.
     * @return true if the tracker was found and removed
     */
    public static boolean removeTracker(@NonNull TrackerController trackerController) {
        synchronized (serviceProviderInstances) {
            try {
                String namespace = trackerController.getNamespace();
                Logger.d(TAG, "Remove Tracker invoked for namespace = " + namespace);

                ServiceProvider serviceProvider = ConvivaAppAnalytics.serviceProviderInstances.get(namespace);
                // Returns false for a namespace that is not registered, without shutting anything
                // down.
                if (serviceProvider == null) {
                    return false;
                }

                serviceProvider.shutdown();
                ConvivaAppAnalytics.serviceProviderInstances.remove(namespace);
                // Removing the default does not promote another tracker. getTracker returns null
                // until setTrackerAsDefault or a later registration sets one.
                if (serviceProvider == ConvivaAppAnalytics.defaultServiceProvider) ConvivaAppAnalytics.defaultServiceProvider = null;

                return true;
            } catch (Exception ex) {
                Logger.e(TAG, "Exception caught in removeTracker : " + ex.getLocalizedMessage());
            }

            // Reached only when a step above throws.
            return false;
        }
    }

    /**
     * Get a TrackerController by namespace
     *
     * @param namespace The Tracker namespace.
     * @return the TrackerController instance of the namespace
     */
    public static @Nullable TrackerController getTracker(@NonNull String namespace) {
        synchronized (serviceProviderInstances) {
            ServiceProvider serviceProvider = ConvivaAppAnalytics.serviceProviderInstances.get(namespace);
            return serviceProvider == null ? null : serviceProvider.getTrackerController();
        }
    }

    /**
     * Get all TrackerController instances unique identifiers
     *
     * @return unique identifiers
     */
    @NonNull
    public static Set<String> getInstancedTrackerNamespaces() {
        synchronized (serviceProviderInstances) {
            // Returns the synchronized map's key-set view, so it reflects later registrations and
            // removals.
            return ConvivaAppAnalytics.serviceProviderInstances.keySet();
        }
    }

    private static @Nullable ServiceProvider getServiceProvider(@NonNull String namespace) {
        synchronized (serviceProviderInstances) {
            return ConvivaAppAnalytics.serviceProviderInstances.get(namespace);
        }
    }

    private static void updateLatestConfigAppliedInfo(@Nullable FetchedConfigurationBundle fetchedConfigurationBundle, @NonNull Pair<ConfigurationState, String> configStateWithErrorString) {
        try {
            // A null bundle skips the per-tracker update, but the message is still logged below.
            if (fetchedConfigurationBundle != null) {
                for (ConfigurationBundle bundle : fetchedConfigurationBundle.configurationBundle) {
                    ServiceProvider serviceProviderInstance = ConvivaAppAnalytics.getServiceProvider(bundle.namespace);
                    if (serviceProviderInstance != null) {
                        Tracker tracker = serviceProviderInstance.getTracker();
                        String type;
                        // Each tracker records the bundle with a short code for its source: "cac"
                        // for cache, "rem" for a remote fetch, and "def" for any other state.
                        switch (configStateWithErrorString.first) {
                            case CACHED:
                                type = "cac";
                                break;
                            case FETCHED:
                                type = "rem";
                                break;
                            default:
                                type = "def";
                                break;
                        }
                        tracker.updateLatestConfigApplied(fetchedConfigurationBundle, type);
                    }
                }
            }
            Logger.trackDiagnosticInfo(TAG, configStateWithErrorString.second);
        } catch (Exception ex) {
            Logger.trackDiagnosticInfo(TAG, "Exception in updateLatestConfigAppliedInfo :: " + ex.getMessage(), ex.fillInStackTrace());
        }
    }

    /**
     * Sets the client id of the application
     *
     * @param context      application context
     * @param newClientId  the client id to be set
     * @return true/false based on if the client id has been set or not
     */
    public static boolean setClientId(@NonNull Context context, @NonNull String newClientId) {
        synchronized (ConvivaAppAnalytics.clientIdObj) {
            boolean result;
            try {
                // An empty id is rejected before parsing.
                if (newClientId.isEmpty()) {
                    Logger.e(TAG, "client id is empty in setClientId");
                    return false;
                }
                // a valid clientId has 4 numeric parts separated by 3 dots
                try {
                    String[] parsedClientId = newClientId.split("\\.");
                    if (parsedClientId.length != 4) {
                        Logger.e(TAG, "client id is not 3 dot separated in setClientId");
                        return false;
                    } else {
                        for (String s : parsedClientId) {
                            Long.parseLong(s);
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "setClientId API has failed due to " + e.getLocalizedMessage());
                    return false;
                }

                // The in-memory id is set before persisting, so it stays set even if the write
                // below throws.
                ConvivaAppAnalytics.clientId = newClientId;
                SharedPreferences sharedPreferences = context.getSharedPreferences("Conviva", Context.MODE_PRIVATE);

                Map<String, Object> sdkConfigMap = new HashMap<>();
                String sdkConfigString;
                // Existing sdkConfig JSON is merged rather than replaced, so other keys such as
                // the "iId" written by fetchConvivaClientIdSchema survive.
                if (sharedPreferences.contains("sdkConfig")) {
                    sdkConfigString = sharedPreferences.getString("sdkConfig", null);
                    if (sdkConfigString != null) {
                        sdkConfigMap = Util.jsonToMap(new JSONObject(sdkConfigString));
                    }
                }

                sdkConfigMap.put("clId", newClientId);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                sdkConfigString = new JSONObject(sdkConfigMap).toString();

                editor.putString("sdkConfig", sdkConfigString);
                editor.apply();
                result = true;
            } catch (Exception e) {
                Logger.e(TAG, "Error in generating client id in setClientId" + e.getLocalizedMessage());
                result = false;
            }

            return result;
        }
    }

    public static String getClientId(@NonNull Context context) {
        // Lookup order is the in-memory field, then the stored sdkConfig JSON, then a newly
        // generated id.
        synchronized (ConvivaAppAnalytics.clientIdObj) {
            try {
                if (ConvivaAppAnalytics.clientId != null && !ConvivaAppAnalytics.clientId.isEmpty()) {
                    return ConvivaAppAnalytics.clientId;
                }

                SharedPreferences sharedPreferences = context.getSharedPreferences("Conviva", Context.MODE_PRIVATE);
                Map<String, Object> sdkConfigMap;
                if (sharedPreferences.contains("sdkConfig")) {
                    String sdkConfigString = sharedPreferences.getString("sdkConfig", null);
                    if (sdkConfigString != null) {
                        sdkConfigMap = Util.jsonToMap(new JSONObject(sdkConfigString));
                        if (sdkConfigMap.containsKey("clId")) {
                            ConvivaAppAnalytics.clientId = (String) sdkConfigMap.get("clId");
                            return ConvivaAppAnalytics.clientId;
                        }
                    }
                }
                // A new id is generated only when neither memory nor preferences hold one.
                // setClientId re-enters this same lock to validate and persist it.
                ConvivaAppAnalytics.clientId = Util.generateClientId();
                boolean ret = setClientId(context, ConvivaAppAnalytics.clientId);
                // The generated id is returned even when ret is false, because the field was
                // assigned before the call.
                Logger.v(TAG, "setClientId :: ret = " + ret);

            } catch (JSONException ex) {
                Logger.e(TAG, "exception caught in getClientId :: " + ex.getLocalizedMessage());
            }
            // After a JSONException from stored JSON, the field is returned unchanged; at that
            // point it is null or empty.
            return ConvivaAppAnalytics.clientId;
        }
    }

    /**
     * Runs on the executor before setup and restores or resets the persisted state that setup and
     * the expiry checks rely on.
     */
    private static void fetchConvivaClientIdSchema(@NonNull Context context, @NonNull String convivaCustomerKey) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences("Conviva", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            // Fetch or generate the client id
            ConvivaAppAnalytics.getClientId(context);

            // sdkConfig is read after getClientId, and apply updates the in-memory preferences at
            // once, so the map already holds any client id that call just wrote.
            Map<String, Object> sdkConfigMap = new HashMap<>();

            if (sharedPref.contains("sdkConfig")) {
                String sdkConfig = sharedPref.getString("sdkConfig", null);
                if (sdkConfig != null) {
                    sdkConfigMap = Util.jsonToMap(new JSONObject(sdkConfig));
                }
            }

            // If sensor version or customer key is different from that in shared preference, then lastCachedTS is reset,
            // else the lastCachedTS is picked up.
            ConvivaAppAnalytics.eventIndexClidBased = -1;
            // The saved fetch timestamp is reused only when both the stored sensor version string
            // and the stored customer key equal this run's values. Any mismatch, including a first
            // run with both missing, resets it to 0, so setup clears the cache and fetches.
            if (sharedPref.getString("sensorVersion", "").equals("1.2.1")
                    && sharedPref.getString("customerKey", "").equals(convivaCustomerKey)) {
                Logger.d(TAG, "Customer Key or Sensor Version are same");
                ConvivaAppAnalytics.lastFetchedRemoteConfigResponseTimestamp = sharedPref.getLong("lastCachedRemoteConfigTimestamp", 0);
            } else {
                Logger.d(TAG, "Customer Key or Sensor Version are different");
                editor.remove("lastCachedRemoteConfigTimestamp");
                editor.remove("sensorVersion");
                editor.remove("customerKey");
                ConvivaAppAnalytics.lastFetchedRemoteConfigResponseTimestamp = 0;
            }
            // The current sensor version and customer key are recorded so the next setup can
            // compare against them.
            editor.putString("sensorVersion", "1.2.1");
            editor.putString("customerKey", convivaCustomerKey);
            // Read with getInt to match the putInt in storeMapIntoSharedPrefs; 1800 s applies when
            // no value is stored.
            ConvivaAppAnalytics.cacheIntervalInSec = sharedPref.getInt("cacheIntervalInSec", 30 * 60);

            // A new instance id is generated on every setup run and stored under "iId" in
            // sdkConfig.
            ConvivaAppAnalytics.instanceId = Util.generateInstanceId();

            sdkConfigMap.put("iId", ConvivaAppAnalytics.instanceId);

            JSONObject sdkConfigJson = new JSONObject(sdkConfigMap);
            String sdkConfigString = sdkConfigJson.toString();
            editor.putString("sdkConfig", sdkConfigString);
            editor.apply();

            // Runs after the new values are queued, so the legacy file is removed whether or not
            // the customer key changed.
            deleteLegacySharedPreferences(context);

        } catch (Exception ex) {
            Logger.trackDiagnosticInfo(TAG, "Exception in fetchConvivaClientIdSchema :: " + ex.getMessage(), ex.fillInStackTrace());
        }
    }

    /**
     * Finds the legacy session preference file by its fixed name and removes it: on API 24 and
     * above with Context.deleteSharedPreferences, below that by deleting its XML file in the app's
     * shared_prefs directory.
     */
    private static void deleteLegacySharedPreferences(Context context) {
        // Get the SharedPreferences object with the necessary file
        String prefFileName = "snowplow_session_vars_CAT";
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);

        if (sharedPreferences != null) {
            // Check if API version is n (24 / N) or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Use the deleteSharedPreferences method on the context object for API version n (24 / N) or above
                context.deleteSharedPreferences(prefFileName);
            } else {
                // Use manual deletion (for older API versions)
                File sharedPreferencesFile = new File(context.getFilesDir().getParent() + "/shared_prefs/" + prefFileName + ".xml");
                // The delete result is only logged; a failure does not stop setup.
                if (sharedPreferencesFile.exists()) {
                    boolean ret = sharedPreferencesFile.delete();
                    Logger.v(TAG, "deleteLegacySharedPreferences :: ret = " + ret);
                }
            }
        }
    }

    /**
     *  onRemoteConfigTimerTick
     */
    public static void onRemoteConfigTimerTick(@NonNull Context context) {
        // Public hook that the refresh timer's task calls on every tick.
        ConvivaAppAnalytics.remoteConfigTimerTick(context);
    }

    /**
     *  An error occurred in the cleanup coming in
     *  executeSingleThreadExecutor
     */
    public static void onCleanupExecutorError(@Nullable Throwable e) {
        // Handles a null Throwable too, logging the message without a detail.
        if (e != null) {
            Logger.e(TAG, "Exception in executeSingleThreadExecutor in cleanup :: " + e.getLocalizedMessage());
        } else {
            Logger.e(TAG, "Exception in executeSingleThreadExecutor in cleanup ::");
        }
    }

    /**
     *  Finish with the cleanup.
     */
    public static void finishCleanup(@Nullable ArrayList<ServiceProvider> serviceProviderInstancesList) {
        // Runs on the executor after cleanup has released the lock, so new trackers may have been
        // registered in between.
        synchronized (serviceProviderInstances) {
            // Resetting the flag lets a later setup fetch even if a fetch was in flight when
            // cleanup began.
            ConvivaAppAnalytics.isRemoteConfigFetchActive.set(false);
            if (ConvivaAppAnalytics.configurationProvider != null) {
                ConvivaAppAnalytics.configurationProvider.cleanup();
                ConvivaAppAnalytics.configurationProvider = null;
            }
            ConvivaAppAnalytics.controlledIngestion = null;

            // Custom tags of every namespace are dropped, so later lookups start from empty maps.
            ConvivaAppAnalytics.customTagsNamespaceHash.clear();
            // shut down the removed trackers
            ConvivaAppAnalytics.removeAllTrackers(serviceProviderInstancesList);

            // The timer and executors are stopped only when no tracker was created after cleanup
            // emptied the registry; otherwise they stay up for the new tracker.
            if (ConvivaAppAnalytics.serviceProviderInstances.isEmpty()) {
                // clear remote config timer
                ConvivaAppAnalytics.clearRemoteConfigTimerAndTask();
                // cleanup the schedulers
                ConvivaTimerManager.shutdown();
                Executor.shutdownScheduledThreadPoolExecutor();
                Executor.shutdownSingleThreadExecutor();
            }

            Logger.d(TAG, "Conviva Cleanup Completed");
        }
    }

    // an int value from 0 to ((2^31) - 1)
    public static int getAppAnalyticsEventIndexClidBased() {
        // Counts 0, 1, 2 and so on, and wraps from Integer.MAX_VALUE back to 0 instead of
        // overflowing to a negative value.
        if (ConvivaAppAnalytics.eventIndexClidBased >= Integer.MAX_VALUE) {
            ConvivaAppAnalytics.eventIndexClidBased = 0;
        } else {
            ConvivaAppAnalytics.eventIndexClidBased++;
        }

        return ConvivaAppAnalytics.eventIndexClidBased;
    }

    public static int getInstanceId() {
        // Holds the id generated in the most recent setup run, or 0 before any run.
        return ConvivaAppAnalytics.instanceId;
    }

    private static void remoteConfigTimerTick(@NonNull Context context) {
        // The activity check reads the flags for the interval that just ended; they are reset only
        // afterwards, so each interval is judged on its own events.
        if (ConvivaAppAnalytics.isDeviceActive(context)) {
            ConvivaAppAnalytics.resetIsEventSentInCurrentRefreshInterval();
            ConvivaAppAnalytics.loadConfigFromServer(context);
        }
    }

    private static boolean isDeviceActive(@NonNull Context context) {
        // Sleeping or not visible counts as inactive unless some tracker sent an event since the
        // last reset.
        if (DeviceInfoMonitor.inSleepingMode(context) || !DeviceInfoMonitor.isVisible(context)) {
            // when asleep or not visible, still fetch the remote config
            // if any tracker sent an event in the current refresh interval
            ArrayList<ServiceProvider> serviceProviderInstancesList;
            synchronized (serviceProviderInstances) {
                serviceProviderInstancesList = new ArrayList<>(ConvivaAppAnalytics.serviceProviderInstances.values());
            }
            // The snapshot taken under the lock is iterated outside it, so tracker calls do not
            // hold the registry lock.
            for (ServiceProvider serviceProvider : serviceProviderInstancesList) {
                if (serviceProvider.getTracker().getIsEventSentInCurrentRefreshInterval()) {
                    Logger.d(TAG, "Application is active due to tracker, fetch the remote config");
                    return true;
                }
            }
            Logger.d(TAG, "Application is sleeping or not visible: don't fetch the remote config");
            return false;
        } else {
            Logger.d(TAG, "Application is active, fetch the remote config");
            return true;
        }
    }

    private static void resetIsEventSentInCurrentRefreshInterval() {
        try {
            ArrayList<ServiceProvider> serviceProviderInstancesList;
            synchronized (serviceProviderInstances) {
                serviceProviderInstancesList = new ArrayList<>(ConvivaAppAnalytics.serviceProviderInstances.values());
            }
            for (ServiceProvider serviceProvider : serviceProviderInstancesList) {
                // Each tracker's flag is set to false so the next interval starts with no events
                // counted.
                serviceProvider.getTracker().updateIsEventSentInCurrentRefreshInterval(false);
            }
        } catch (Exception ex) {
            Logger.e(TAG, "Exception in resetIsEventSentInCurrentRefreshInterval :: " + ex.getMessage());
        }
    }

    private static void startRemoteConfigTimerTask(@NonNull Context context, long timeToRemoteConfigExpiry) {
        try {
            // set event sent in the interval to false
            ConvivaAppAnalytics.resetIsEventSentInCurrentRefreshInterval();
            // Stops and drops any previous task, so at most one refresh timer exists.
            ConvivaAppAnalytics.clearRemoteConfigTimerAndTask();

            Runnable task = () -> ConvivaAppAnalytics.onRemoteConfigTimerTick(context);
            // First run after the given delay, then every cacheIntervalInSec as read now; a later
            // change to the interval needs a new task.
            ConvivaTimerTask timerTask = new ConvivaTimerTask("startRemoteConfigTimerTask", timeToRemoteConfigExpiry, ConvivaAppAnalytics.cacheIntervalInSec * 1000L, TimeUnit.MILLISECONDS, task);
            ConvivaAppAnalytics.remoteConfigTimerTask = timerTask;
            ConvivaTimerManager.scheduleWithFixedDelay(timerTask);
            // Example: a delay of 100,000 ms is logged as 100 seconds, because the division
            // truncates.
            Logger.trackDiagnosticInfo(TAG, "Starting remote config timer with delay of " + (timeToRemoteConfigExpiry / 1000) + " seconds");
        } catch (Exception ex) {
            Logger.trackDiagnosticInfo(TAG, "Exception in startRemoteConfigTimerTask :: " + ex.getMessage(), ex.fillInStackTrace());
        }
    }

    /**
     * Each namespace gets its own tag map, and calls for different namespaces share nothing.
     */
    public static @NonNull Map<String, Object> getAppAnalyticsCustomTags(@NonNull String namespace) {
        synchronized (ConvivaAppAnalytics.customTagsNamespaceHash){
            if(!ConvivaAppAnalytics.customTagsNamespaceHash.containsKey(namespace)){
                // The first lookup stores an empty HashMap and returns that same stored
                // instance, so writes through it are visible to later lookups. Its keys are held
                // strongly.
                ConvivaAppAnalytics.customTagsNamespaceHash.put(namespace, new HashMap<>());
            }

            return ConvivaAppAnalytics.customTagsNamespaceHash.get(namespace);
        }
    }

    public static void setAppAnalyticsCustomTags(@NonNull String namespace, @NonNull Map<String, Object> tags) {
        synchronized (ConvivaAppAnalytics.customTagsNamespaceHash) {
            // Stores the result of Util.clone(tags) in place of any earlier map, so a map handed
            // out earlier by getAppAnalyticsCustomTags no longer reflects this namespace's tags.
            ConvivaAppAnalytics.customTagsNamespaceHash.put(namespace, Util.clone(tags));
        }
    }

    public static boolean isTrackingEnabled() {
        // An atomic read, so a change made on another thread is seen without extra locking.
        return ConvivaAppAnalytics.isTrackingEnabled.get();
    }

    public static void setIsTrackingEnabled(boolean isTrackingEnabled) {
        ConvivaAppAnalytics.isTrackingEnabled.set(isTrackingEnabled);
    }

    /**
     * Monitors a web view to send events to Conviva.
     * @param webView The web view to monitor.
     */
    @SuppressLint("AddJavascriptInterface")
    public static void subscribeToWebViewEvents(@NonNull WebView webView) {
        // Page scripts reach the interface under the JavaScript name ConvivaWebInterface; on
        // current Android only methods annotated with @JavascriptInterface are exposed.
        webView.addJavascriptInterface(new TrackerWebViewInterface(), "ConvivaWebInterface");
    }

    /**
     * Sets the default tracker of the application
     *
     * @param trackerController the tracker to set as default for the application
     * @return boolean based on the result of the setTrackerAsDefault API.
     */
    public static boolean setTrackerAsDefault(@NonNull TrackerController trackerController){
        // Only a namespace already in the registry can become the default. An unknown namespace
        // leaves the current default unchanged and returns false.
        boolean returnValue = false;
        synchronized (serviceProviderInstances) {
            String namespace = trackerController.getNamespace();
            ServiceProvider serviceProvider = ConvivaAppAnalytics.serviceProviderInstances.get(namespace);
            if (serviceProvider != null){
                ConvivaAppAnalytics.defaultServiceProvider = serviceProvider;
                returnValue = true;
            }
        }
        return returnValue;
    }
}
