/*
 * Builds both lookup tables once in a static initializer, deriving the SparseArray from the
 * HashMap so the two directions always agree. Lookups throw on unmapped input instead of returning
 * null or a default.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * Maps {@link PriorityLevel2} values to integers and back.
 */
public final class PriorityMapping {

    public static HashMap<PriorityLevel2, Integer> priorityToValue;
    public static SparseArray<PriorityLevel2> valueToPriority;

    static {

        valueToPriority = new SparseArray<>();
        priorityToValue = new HashMap<>();

        // Three levels map to 0, 1 and 2; an entry added here also becomes reachable from
        // fromValue, because the inverse is filled from this map below.
        priorityToValue.put(PriorityLevel2.DEFAULT,0);
        priorityToValue.put(PriorityLevel2.VERY_LOW,1);
        priorityToValue.put(PriorityLevel2.HIGHEST,2);

        for (PriorityLevel2 priorityLevel2: priorityToValue.keySet()) {
            // HashMap iteration order is unspecified, but SparseArray.append falls back to a
            // sorted insert when a key is not the largest so far.
            valueToPriority.append(priorityToValue.get(priorityLevel2), priorityLevel2);
        }
    }

    public static int getValue(final PriorityLevel2 priorityLevel2) {
        Integer value =  priorityToValue.get(priorityLevel2);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value "
                    + priorityLevel2);
        }
        return value;
    }

    public static PriorityLevel2 fromValue(int tag) {
        PriorityLevel2 priorityLevel2 = valueToPriority.get(tag);
        if (priorityLevel2 != null) {
            return priorityLevel2;
        }

        throw new IllegalArgumentException(StringConcat.concatWithInt("Unknown Priority for value ", tag));
    }
}
