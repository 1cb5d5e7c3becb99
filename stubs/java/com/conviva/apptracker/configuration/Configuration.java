// Stand-in for the Conviva app tracker's configuration type (conviva-android-tracker not served): a part of the tracker's settings that can copy itself.
package com.conviva.apptracker.configuration;

public interface Configuration {
    Configuration copy();
}
