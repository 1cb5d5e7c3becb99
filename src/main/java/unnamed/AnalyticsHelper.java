package unnamed;

import android.os.Bundle;

/**
 * Builds the parameter bundles of analytics events.
 */
public final class AnalyticsHelper {

    /**
     * A bundle with the two key/value pairs, e.g. ("category", ..., "label", ...).
     */
    public static Bundle buildEventBundle(String firstKey, String firstValue, String secondKey, String secondValue) {
        Bundle bundle = new Bundle();
        bundle.putString(firstKey, firstValue);
        bundle.putString(secondKey, secondValue);
        return bundle;
    }
}
