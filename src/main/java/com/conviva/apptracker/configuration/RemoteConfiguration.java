package com.conviva.apptracker.configuration;

import android.net.Uri;

import com.conviva.apptracker.network.HttpMethod;

import java.util.Arrays;
import java.util.Objects;


/**
 * Internal remote configuration object
 */
public class RemoteConfiguration implements Configuration {
    public static final String DEFAULT_ENDPOINT = "default";
    /**
     * The URL associated with the remote configuration
     */
    public String endpoint;
    /**
     * The HTTP method used to retrieve the remote configuration
     */
    public final HttpMethod method;

    /**
     * Create a new remote configuration
     *
     * @param endpoint The endpoint URL associated with the remote configuration
     */
    public RemoteConfiguration(String endpoint, HttpMethod method) {

        this.method = Objects.requireNonNull(method);

        // A null endpoint throws.
        Uri uri = Uri.parse(Objects.requireNonNull(endpoint));
        String scheme = uri.getScheme();
        if (scheme == null || !Arrays.asList("https", "http").contains(scheme)) {
            this.endpoint = "https://" + endpoint;
        } else {
            this.endpoint = endpoint;
        }
    }

    /**
     * Runs the constructor again; an endpoint that already has http or https is kept unchanged.
     */
    @Override
    public Configuration copy() {
        return new RemoteConfiguration(
                endpoint,
                method
        );
    }
}
