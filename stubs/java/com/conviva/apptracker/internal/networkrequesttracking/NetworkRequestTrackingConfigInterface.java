// Stand-in for the Conviva app tracker's network-request tracking settings type (conviva-android-tracker not served).
package com.conviva.apptracker.internal.networkrequesttracking;

import java.util.Set;

public interface NetworkRequestTrackingConfigInterface {
    boolean isNetworkRequestAutoTracking();

    Set<String> getBlockList();

    String getCollectedAttr();

    String getCollectBlockConditions();
}
