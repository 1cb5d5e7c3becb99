package com.conviva.apptracker.configuration;

import android.net.Uri;

import com.conviva.apptracker.internal.constants.TrackerConstants;
import com.conviva.apptracker.internal.emitter.NetworkConfigurationInterface;
import com.conviva.apptracker.internal.tracker.Logger;
import com.conviva.apptracker.network.HttpMethod;
import com.conviva.apptracker.network.NetworkConnection;
import com.conviva.apptracker.network.Protocol;
import com.conviva.instrumentation.tracker.Utils;

import java.util.Locale;
import java.util.Objects;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import org.json.JSONObject;


/**
 * The configuration object for tracker's network connection
 */
public class NetworkConfiguration implements NetworkConfigurationInterface, Configuration {
    /**
     * Tag used for every log line from this class.
     */
    private static final String TAG = NetworkConfiguration.class.getSimpleName();

    /**
     * The URL associated with the collector
     */
    private String endpoint = "https://collector.example";

    /**
     * The selected HTTP method
     */
    private HttpMethod method = HttpMethod.POST;

    /**
     * The selected HTTP protocol
     */
    private Protocol protocol = Protocol.HTTPS;

    /**
     * The custom network connection
     */
    public NetworkConnection networkConnection;

    /**
     * Null until set; null means no timeout was configured here.
     */
    public Integer timeout;

    public TrackerConstants.EncodingTechniques encoding = TrackerConstants.EncodingTechniques.Gzip;

    /**
     * Custom Post Path
     */
    public String customPostPath = "ctp";

    /**
     * Defaults to true, matching the default of the "mend" JSON key.
     */
    public boolean mergeEndpoint = true;

    public OkHttpClient okHttpClient;
    public CookieJar okHttpCookieJar;

    /**
     * Create a new tracker network configuration with default values
     */
    public NetworkConfiguration() {
    }

    /**
     * Creates a configuration from a JSON object
     * @param jsonObject config data json
     *
     */
    public NetworkConfiguration(JSONObject jsonObject) {
        // Runs the String constructor first, so method is POST and protocol is HTTPS before any
        // JSON field is read.
        this("https://collector.example");
        try {

            // A missing or invalid "endpoint" falls back to the default collector URL.
            String setEndpoint = jsonObject.optString("endpoint", "https://collector.example");

            // The value from JSON is stored as given: no scheme is added and protocol stays HTTPS
            // even for an http endpoint.
            this.endpoint = Utils.isValidString(setEndpoint) ? setEndpoint : "https://collector.example";

            try {
                // valueOf throws on any name other than a HttpMethod constant; the inner catch
                // keeps POST and lets the remaining keys still be parsed.
                this.method = HttpMethod.valueOf(jsonObject.optString("method", "POST").toUpperCase(Locale.getDefault()));
            } catch (Exception hme) {
                Logger.e(TAG, "Method is not GET / POST" + " :: " + hme.getLocalizedMessage());
            }

            // Lower-cased so the "enc" match ignores case.
            String encodingValue = jsonObject.optString("enc", TrackerConstants.EncodingTechniques.Gzip.getValue()).toLowerCase();

            // Any value other than the None encoding's value, including unknown ones, selects
            // Gzip.
            this.encoding = encodingValue.equals(TrackerConstants.EncodingTechniques.None.getValue()) ? TrackerConstants.EncodingTechniques.None : TrackerConstants.EncodingTechniques.Gzip;

            this.mergeEndpoint = jsonObject.optBoolean("mend", true);

        } catch (Exception e) {
            // Reached for a null jsonObject and similar failures; fields parsed before the failure
            // stay, the rest keep their defaults.
            Logger.e(TAG, "Unable to get remote configuration :: " + e.getMessage());
        }
    }

    /**
     * Create a new tracker network configuration
     *
     * @param endpoint The endpoint URL associated with the collector
     */
    public NetworkConfiguration(String endpoint) {
        this(endpoint, HttpMethod.POST);
    }

    /**
     * Create a new tracker network configuration
     *
     * @param endpoint The endpoint URL associated with the collector
     * @param method   The HTTP method to use when sending events
     */
    public NetworkConfiguration(String endpoint, HttpMethod method) {
        // A null method throws before the endpoint is looked at.
        this.method = Objects.requireNonNull(method);

        Uri uri = Uri.parse(Objects.requireNonNull(endpoint));
        String scheme = uri.getScheme();
        if (scheme == null) {
            // No scheme defined
            this.protocol = Protocol.HTTPS;
            this.endpoint = "https://" + endpoint;
        } else {
            switch (scheme) {
                case "http":
                    this.protocol = Protocol.HTTP;
                    this.endpoint = endpoint;
                    break;
                case "https":
                    this.protocol = Protocol.HTTPS;
                    this.endpoint = endpoint;
                    break;
                default:
                    // No valid scheme defined
                    this.protocol = Protocol.HTTPS;
                    this.endpoint = "https://" + endpoint;
                    break;
            }
        }
    }

    /**
     * Create a new tracker network configuration using custom network connection
     *
     * @param networkConnection A custom NetworkConnection instance
     */
    public NetworkConfiguration(NetworkConnection networkConnection) {
        // Endpoint, method and protocol keep their field defaults; a null connection throws.
        this.networkConnection = Objects.requireNonNull(networkConnection);
    }

    @Override
    public Configuration copy() {
        NetworkConfiguration networkConfiguration;
        if (this.networkConnection != null) {
            // The copy uses the same NetworkConnection instance, not a new one.
            networkConfiguration = new NetworkConfiguration(networkConnection);
        } else {
            Objects.requireNonNull(endpoint);
            Objects.requireNonNull(protocol);
            Objects.requireNonNull(method);

            String scheme = Uri.parse(endpoint).getScheme();
            boolean hasScheme = "http".equals(scheme) || "https".equals(scheme);
            String urlStart = hasScheme ? "" : (protocol == Protocol.HTTPS ? "https://" : "http://");

            networkConfiguration = new NetworkConfiguration(
                    new StringBuilder(urlStart).append(endpoint).toString(),
                    method
            );
        }

        // These four settings are copied the same way in both branches.
        networkConfiguration.customPostPath = customPostPath;
        networkConfiguration.timeout = timeout;
        networkConfiguration.encoding = encoding;
        networkConfiguration.mergeEndpoint = mergeEndpoint;

        return networkConfiguration;
    }

    /**
     * Get current selected endpoint
     *
     * @return The custom endpoint if specified
     */
    @Override
    public String getEndpoint() {
        return this.endpoint;
    }

    /**
     * Get current selected HTTP method
     *
     * @return The HTTP method
     */
    @Override
    public HttpMethod getMethod() {
        return this.method;
    }

    /**
     * Get current selected HTTP protocol
     *
     * @return The HTTP protocol
     */
    @Override
    public Protocol getProtocol() {
        return this.protocol;
    }

    /**
     * Get custom NetworkConnection if specified
     *
     * @return An optional custom NetworkConnection instance
     */
    @Override
    public NetworkConnection getNetworkConnection() {
        return this.networkConnection;
    }

    /**
     * Get okHttpClient if specified
     *
     * @return An optional okHttpClient instance
     */
    @Override
    public OkHttpClient getOkHttpClient() {
        return this.okHttpClient;
    }

    /**
     * Get okHttpCookieJar if specified
     *
     * @return An optional okHttpCookieJar instance
     */
    @Override
    public CookieJar getOkHttpCookieJar() {
        return this.okHttpCookieJar;
    }

    /**
     * Set the endpoint
     *
     * @param endpoint The endpoint to send the events to
     * @return This configuration for chaining together commands
     */
    public NetworkConfiguration endpoint(String endpoint) {
        // Stored as given, with no scheme normalisation; protocol is not updated to match.
        this.endpoint = endpoint;
        return this;
    }

    /**
     * Set custom timeout
     *
     * @param timeout The request timeout
     * @return This configuration for chaining together commands
     */
    public NetworkConfiguration timeout(Integer timeout) {
        this.timeout = timeout;
        return this;
    }

    @Override
    public Integer getTimeout() {
        return this.timeout;
    }

    /**
     * Set encoding type
     *
     * @param encoding Required encoding type
     * @return This configuration for chaining together commands
     */
    public NetworkConfiguration encoding(TrackerConstants.EncodingTechniques encoding) {
        this.encoding = encoding;
        return this;
    }

    /**
     * Set custom post path
     *
     * @param customEndpoint The configured custom post path
     * @return This configuration for chaining together commands
     */
    public NetworkConfiguration customPostPath(String customEndpoint) {
        this.customPostPath = customEndpoint;
        return this;
    }

    /**
     * Set whether the endpoint is merged
     *
     * @return This configuration for chaining together commands
     */
    public NetworkConfiguration mergeEndpoint(boolean shouldMerge) {
        this.mergeEndpoint = shouldMerge;
        return this;
    }

    /**
     * Get encoding type
     *
     * @return The encoding type
     */
    @Override
    public TrackerConstants.EncodingTechniques getEncoding() {
        return this.encoding;
    }

    /**
     * Get customPostPath type
     *
     * @return The string value
     */
    @Override
    public String getCustomPostPath() {
        return this.customPostPath;
    }

    /**
     * Get mergeEndpoint
     *
     * @return True or false
     */
    @Override
    public boolean getMergeEndpoint() {
        return this.mergeEndpoint;
    }


    /**
     * Sets okHttpClient
     *
     * @param okHttpClient Client instance of okHttp
     */
    public NetworkConfiguration okHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    /**
     * Sets okHttpCookieJar
     *
     * @param okHttpCookieJar okHttpCookieJar instance
     */
    public NetworkConfiguration okHttpCookieJar(CookieJar okHttpCookieJar) {
        this.okHttpCookieJar = okHttpCookieJar;
        return this;
    }

}
