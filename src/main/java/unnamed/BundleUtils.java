package unnamed;

import android.os.Bundle;

/** Utility to convert arrays to bundles */
public final class BundleUtils {

    public static final Object LOCK = new Object();

    /**
     * Converts an array of actions to a bundle array.
     *
     * @param actions actions to convert (can be null)
     * @return null for null input, an empty array for empty input; non-empty input throws a
     *         {@link NullPointerException}
     */
    public static Bundle[] toBundleArray(final ActionItem[] actions) {
        if (actions == null) {
            return null;
        }
        // Sized to the input, so empty input yields a zero-length array, not null.
        final Bundle[] bundles = new Bundle[actions.length];
        if (actions.length > 0) {
            ActionItem action = actions[0];
            new Bundle();
            throw null;
        }
        return bundles;
    }

}
