/*
 * Bit-flag options whose values combine into one long; parseOptions turns a combined value back
 * into the set of options whose bits are present.
 */
package unnamed;

import java.util.EnumSet;

public enum ConfirmMode {
    None        (0L),
    Enabled     (1L),
    RequireConfirm(2L);

    private final long mValue;

    public static final EnumSet<ConfirmMode> ALL = EnumSet.allOf(ConfirmMode.class);

    ConfirmMode(long value) {
        mValue = value;
    }

    public long getValue() {
        return mValue;
    }

    public static EnumSet<ConfirmMode> parseOptions(long value) {
        EnumSet<ConfirmMode> results = EnumSet.noneOf(ConfirmMode.class);
        for(ConfirmMode option : ALL) {
            // None has value 0, so it is never added: value 3 yields Enabled and RequireConfirm,
            // and 0 yields an empty set.
            if((option.getValue() & value) != 0) results.add(option);
        }
        return results;
    }
}
