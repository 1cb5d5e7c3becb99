// Stand-in for the Conviva app tracker's network connection (conviva-android-tracker not served): where and how events go to the collector.
package com.conviva.apptracker.network;

import android.net.Uri;

public interface NetworkConnection {
    HttpMethod getHttpMethod();

    Uri getUri();
}
