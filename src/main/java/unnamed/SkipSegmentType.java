/*
 * Skip segment kinds with integer codes 0 to 4, plus a static map from each code back to its
 * constant.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum SkipSegmentType {
    NONE(0),
    PREVIOUSLY_ON(1),
    OPENING_CREDITS(2),
    ENDING_CREDITS_1(3),
    ENDING_CREDITS_2(4);

    private static Map map = new HashMap<>();
    private int value;

    static {
        SkipSegmentType[] types = values();
        for (SkipSegmentType type : types) {
            map.put(type.value, type);
        }
    }

    SkipSegmentType(int value) {
        this.value = value;
    }

    public static SkipSegmentType valueOf(int skipSegmentType) {
        // Codes outside 0 to 4, such as 7, return null rather than throwing.
        return (SkipSegmentType) map.get(skipSegmentType);
    }

    public int getValue() {
        return this.value;
    }
}
