// Stand-in for the Conviva app tracker's GDPR legal bases (conviva-android-tracker not served).
package com.conviva.apptracker.util;

public enum Basis {
    CONSENT, CONTRACT, LEGAL_OBLIGATION, VITAL_INTERESTS, PUBLIC_TASK, LEGITIMATE_INTERESTS
}
