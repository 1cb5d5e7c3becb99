// Stand-in for the Conviva app tracker's constants (conviva-android-tracker not served): request encodings and which configuration wins.
package com.conviva.apptracker.internal.constants;

public final class TrackerConstants {
    private TrackerConstants() {
    }

    public enum EncodingTechniques {
        None("none"), Gzip("gzip");

        private final String value;

        EncodingTechniques(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Which side wins when app and remote settings differ; the value is the index sent by the remote side. */
    public enum ConfigPreference {
        APP, REMOTE, MERGE;

        public int getValue() {
            return ordinal();
        }
    }
}
