// Stand-in for the Conviva app tracker's traceparent settings type (conviva-android-tracker not served).
package com.conviva.apptracker.internal.traceparent;

import com.conviva.apptracker.internal.constants.TrackerConstants;

import java.util.Set;

public interface TraceparentGenerationConfigurationInterface {
    boolean getEnabled();

    Set<String> getTargetUrl();

    boolean getForceApply();

    TrackerConstants.ConfigPreference getPreference();
}
