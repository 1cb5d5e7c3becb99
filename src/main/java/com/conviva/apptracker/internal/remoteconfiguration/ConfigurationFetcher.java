/*
 * Downloads a remote configuration JSON over HTTP with OkHttp, retries with growing delays, and
 * hands the parsed FetchedConfigurationBundle to a consumer, or null once it gives up.
 * remoteConfigFetchExecutor starts a fetch cycle by setting the static isFetchingActive flag and
 * calling performRequest, which enqueues a GET with this object as the callback. onResponse and
 * onFailure move the work onto a single-thread executor, where processResponse either delivers the
 * bundle or calls retryRemoteConfigFetch. That method schedules performRequestAfterRetry on a
 * timer. The attempts counter, the timer and the flag are shared across these steps, and reset
 * clears all three.
 */
package com.conviva.apptracker.internal.remoteconfiguration;

import android.net.TrafficStats;
import android.net.Uri;

import com.conviva.apptracker.configuration.RemoteConfiguration;
import com.conviva.apptracker.internal.emitter.Executor;
import com.conviva.apptracker.internal.tracker.Logger;
import com.conviva.apptracker.internal.utils.ConvivaTimerManager;
import com.conviva.apptracker.internal.utils.ConvivaTimerTask;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.util.Consumer;

public class ConfigurationFetcher implements Callback {
    /**
     * Used only when the configured endpoint's host is "default", as the base of the path built by
     * createRemoteConfigPathForSensorCustomerKeyVersion.
     */
    private static final String REMOTE_CONFIG_S3_BUCKET_DOMAIN = "https://remote-config.example";
    private static final String SENSOR_NAME = "android";
    private final RemoteConfiguration remoteConfiguration;
    private static final String REMOTE_CONFIG_FILE_NAME = "remote_config.json";
    private final String customerKey;
    private final String appName;

    private OkHttpClient client;

    /**
     * Counts requests in the current fetch cycle. It is incremented before each request is sent
     * and is also the multiplier for the retry delay.
     */
    private final AtomicInteger attempts = new AtomicInteger(0);

    private ConvivaTimerTask exponentialBackOffTimer;

    private final Consumer<FetchedConfigurationBundle> onFetchCallback;

    private final String TAG = ConfigurationFetcher.class.getSimpleName();

    /**
     * Static, so every instance shares it. While false, requests are skipped, retries are skipped
     * and incoming responses are discarded.
     */
    private static final AtomicBoolean isFetchingActive = new AtomicBoolean(false);

    /**
     * Once set, the instance is reused until cleanup sets it back to null.
     */
    private static ConfigurationFetcher sInstance = null;

    /**
     * Changes the passed RemoteConfiguration's endpoint in place when its host is "default". If
     * the endpoint can't be parsed as a URI, the exception is logged and the endpoint is left
     * unchanged.
     */
    private ConfigurationFetcher(RemoteConfiguration remoteConfiguration, String customerKey, String appName, Consumer<FetchedConfigurationBundle> onFetchCallback) {
        this.remoteConfiguration = remoteConfiguration;
        this.customerKey = customerKey;
        this.appName = appName;
        this.onFetchCallback = onFetchCallback;

        try {
            URI uri = new URI(remoteConfiguration.endpoint);
            String host = uri.getHost();

            if ("default".equals(host)) {
                remoteConfiguration.endpoint = createRemoteConfigPathForSensorCustomerKeyVersion();
            }
        } catch (Exception exception) {
            Logger.e(TAG, "Exception caught in ConfigurationFetcher :: "+exception.getLocalizedMessage());
        }
    }

    /**
     * For a customer key "k", the result is the domain followed by
     * "/android/k/1.2.1/remote_config.json".
     */
    private String createRemoteConfigPathForSensorCustomerKeyVersion() {
        StringBuilder remoteConfigActualEndpoint = new StringBuilder();
        remoteConfigActualEndpoint.append(REMOTE_CONFIG_S3_BUCKET_DOMAIN).append("/").append(SENSOR_NAME).append("/").append(customerKey).append("/").append("1.2.1").append("/").append(REMOTE_CONFIG_FILE_NAME);
        return remoteConfigActualEndpoint.toString();
    }

    /**
     * This API is used to get ConfigurationFetcher instance.
     *
     * @param remoteConfiguration - RemoteConfiguration
     * @param customerKey         - account key
     * @param appName             - application name
     * @param onFetchTracker      - Consumer on which the fetching of remote configuration completes
     * @return ConfigurationFetcher - singleton instance.
     */
    public static ConfigurationFetcher getInstance(RemoteConfiguration remoteConfiguration, String customerKey, String appName, Consumer<FetchedConfigurationBundle> onFetchTracker) {
        // Later calls ignore their arguments and return the existing instance, so a new callback
        // or endpoint only takes effect after cleanup.
        if (sInstance == null) {
            sInstance = new ConfigurationFetcher(remoteConfiguration, customerKey, appName, onFetchTracker);
        }
        return sInstance;
    }

    /**
     * The try-with-resources closes the body on every path. Any exception, including a JSON parse
     * failure, leads to a retry just as an unsuccessful status does.
     */
    private void processResponse(final Response response) {
        try (ResponseBody body = response.body()) {
            // A non-2xx status or a missing body counts as a failed attempt.
            if (!response.isSuccessful() || body == null) {
                Logger.trackDiagnosticInfo(TAG, "Remote config request is not successful - " + response.code());
                retryRemoteConfigFetch();
            } else {
                Logger.trackDiagnosticInfo(TAG, "Remote config request is successful - " + response.code());

                final JSONObject remoteConfigJson = new JSONObject(body.string());

                FetchedConfigurationBundle fetchedConfigurationBundle = resolveRequest(remoteConfigJson);
                resetAndProvideCallback(fetchedConfigurationBundle);
            }
        } catch (Exception exception) {
            Logger.trackDiagnosticInfo(TAG, "Exception in onResponse :: " + exception.getLocalizedMessage(), exception.fillInStackTrace());
            retryRemoteConfigFetch();
        } finally {
            Logger.d(TAG, "onResponse end");
        }
    }

    /**
     * Runs only while a fetch cycle is active, so a pending retry timer that fires after reset or
     * cleanup does nothing.
     */
    private void performRequest(String endpoint) {
        if (isFetchingActive.get()) {
            try {
                Logger.d(TAG, "performRequest for endpoint: " + endpoint);
                // Incrementing before the send means the first retry sees attempts = 1.
                attempts.getAndIncrement();
                java.util.logging.Logger.getLogger(OkHttpClient.class.getName()).setLevel(Level.FINE);

                final Uri.Builder remoteConfigEndpoint = Uri.parse(endpoint).buildUpon();
                String finalEndpoint = remoteConfigEndpoint.build().toString();

                // The dispatcher runs calls on the shared HTTP executor, with its request limits
                // sized to that executor's thread count.
                ExecutorService okhttpExecutor = com.conviva.apptracker.internal.emitter.Executor.getHTTPExecutor(TAG);

                Dispatcher dispatcher = new Dispatcher(okhttpExecutor);
                dispatcher.setMaxRequests(Executor.getThreadCount());
                dispatcher.setMaxRequestsPerHost(Executor.getThreadCount());

                // A new client is built for each attempt and replaces the field, so cleanup only
                // cancels and evicts on the most recent client.
                client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(chain -> {
                            TrafficStats.setThreadStatsTag(4096);
                            return chain.proceed(chain.request());
                        })
                        .dispatcher(dispatcher)
                        .build();

                Request request = new Request.Builder()
                        .url(finalEndpoint)
                        .get()
                        .build();

                TrafficStats.setThreadStatsTag(4096);
                Logger.trackDiagnosticInfo(TAG, "Remote config fetch attempt");
                // The call is asynchronous. The result arrives later through onResponse or
                // onFailure on an OkHttp thread.
                client.newCall(request).enqueue(this);

            } catch (Exception exception) {
                Logger.trackDiagnosticInfo(TAG, "Exception in performRequest ::  " + exception.getLocalizedMessage(), exception.getCause());
                retryRemoteConfigFetch();
            } finally {
                TrafficStats.clearThreadStatsTag();
            }
        } else {
            Logger.d(TAG, "performRequest ignored as isFetchingActive = " + isFetchingActive.get());
        }
    }

    /**
     * Clearing the flag lets a later remoteConfigFetchExecutor call start a new cycle and makes
     * stale callbacks get ignored.
     */
    private void reset() {
        ConvivaTimerManager.stopTimer(exponentialBackOffTimer);
        exponentialBackOffTimer = null;
        attempts.set(0);
        isFetchingActive.set(false);
    }

    /**
     * The consumer runs before reset, so isFetchingActive is still true while it executes.
     */
    private void resetAndProvideCallback(FetchedConfigurationBundle fetchedConfigurationBundle) {
        Logger.d(TAG, "resetAndProvideCallback bundle = " + fetchedConfigurationBundle);
        onFetchCallback.accept(fetchedConfigurationBundle);
        reset();
    }

    private void retryRemoteConfigFetch() {
        try {
            if (isFetchingActive.get()) {
                final int attemptNumber = attempts.get();
                Logger.d(TAG, "retryRemoteConfigFetch attempts till now = " + attemptNumber);

                // With three attempts: the first failure (attempts = 1) retries after 5000 ms, and
                // the second (attempts = 2) retries after 10000 ms. The third failure hits the
                // else branch. Any earlier timer is stopped first, so only one retry is ever
                // pending.
                if (attemptNumber < 3) {
                    ConvivaTimerManager.stopTimer(exponentialBackOffTimer);
                    exponentialBackOffTimer = ConvivaTimerManager.schedule("retryRemoteConfigFetch", attemptNumber * 5000L, TimeUnit.MILLISECONDS, () -> performRequestAfterRetry());
                } else {
                    Logger.trackDiagnosticInfo(TAG, "Remote Config not applied as the 3 attempts are exhausted");
                    // A null bundle tells the consumer that no remote configuration was obtained.
                    resetAndProvideCallback(null);
                }
            }
        } catch (Exception e) {
            Logger.trackDiagnosticInfo(TAG, "Exception in retryRemoteConfigFetch :: " + e.getLocalizedMessage(), e.fillInStackTrace());
            resetAndProvideCallback(null);
        }
    }

    /**
     * Stops the cycle, cancels queued and running calls, and empties the connection pool. Clearing
     * sInstance makes the next getInstance build a fresh fetcher with new arguments.
     */
    public void cleanup() {
        try {
            reset();

            if (client != null) {
                client.dispatcher().cancelAll();
                client.connectionPool().evictAll();
                Cache cacheToClose = client.cache();
                if (cacheToClose != null) {
                    try {
                        cacheToClose.close();
                    } catch (Exception e) {
                        Logger.e(TAG, "Exception caught in cleanup cache.close :: "+e.getLocalizedMessage());
                    }
                }
                client = null;
            }

            sInstance = null;
        } catch (Exception exception) {
            Logger.e(TAG, "Exception caught in cleanup :: "+exception.getLocalizedMessage());
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (isFetchingActive.get()) {
            Logger.trackDiagnosticInfo(TAG, "Exception in onFailure :: " + e.getLocalizedMessage(), e.fillInStackTrace());
            Executor.executeSingleThreadExecutor("onFailure", () -> {
                retryRemoteConfigFetch();
            });
        } else {
            Logger.trackDiagnosticInfo(TAG, "onFailure ignored as isFetchingActive = " + isFetchingActive.get(), e.fillInStackTrace());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Response handling is deferred to the single-thread executor, where processResponse
        // closes the body.
        if (isFetchingActive.get()) {
            Logger.d(TAG, "onResponse start");
            Executor.executeSingleThreadExecutor("onResponse", () -> processResponse(response));
        } else {
            Logger.d(TAG, "onResponse ignored as isFetchingActive = " + isFetchingActive.get());
            // The body is closed here because no other code will read it, which lets its
            // connection be released.
            ResponseBody ignoredBody = response.body();
            if (ignoredBody != null) {
                ignoredBody.close();
            }
        }
    }

    public void remoteConfigFetchExecutor() {
        // compareAndSet lets only one caller start a cycle. Concurrent or repeated calls while a
        // fetch is in progress are ignored.
        if (isFetchingActive.compareAndSet(false, true)) {
            Logger.d(TAG, "remoteConfigFetchExecutor started as isFetchingActive = " + isFetchingActive.get());
            performRequest(remoteConfiguration.endpoint);
        } else {
            Logger.d(TAG, "remoteConfigFetchExecutor ignored as isFetchingActive = " + isFetchingActive.get());
        }
    }

    /**
     * Static wrappers that let callers holding an instance invoke the private retry, request and
     * response steps directly.
     */
    public static void retryRemoteConfigFetchFor(ConfigurationFetcher configurationFetcher) {
        configurationFetcher.retryRemoteConfigFetch();
    }

    public static void retryPerformRequestFor(ConfigurationFetcher configurationFetcher) {
        configurationFetcher.performRequestAfterRetry();
    }

    public static void handleResponseFor(ConfigurationFetcher configurationFetcher, Response response) {
        configurationFetcher.processResponse(response);
    }

    /**
     * Retries always use the current endpoint, including any replacement made in the constructor.
     */
    private void performRequestAfterRetry() {
        performRequest(remoteConfiguration.endpoint);
    }

    /**
     * A JSONException thrown while building the bundle propagates to processResponse, where it
     * triggers a retry.
     */
    private FetchedConfigurationBundle resolveRequest(JSONObject responseBody) throws JSONException {
        return new FetchedConfigurationBundle(appName, responseBody);
    }
}
