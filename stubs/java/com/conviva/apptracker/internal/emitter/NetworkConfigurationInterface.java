// Stand-in for the Conviva app tracker's collector settings type (conviva-android-tracker not served).
package com.conviva.apptracker.internal.emitter;

import com.conviva.apptracker.internal.constants.TrackerConstants;
import com.conviva.apptracker.network.HttpMethod;
import com.conviva.apptracker.network.NetworkConnection;
import com.conviva.apptracker.network.Protocol;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public interface NetworkConfigurationInterface {
    String getEndpoint();

    HttpMethod getMethod();

    Protocol getProtocol();

    NetworkConnection getNetworkConnection();

    OkHttpClient getOkHttpClient();

    CookieJar getOkHttpCookieJar();

    Integer getTimeout();

    TrackerConstants.EncodingTechniques getEncoding();

    String getCustomPostPath();

    boolean getMergeEndpoint();
}
