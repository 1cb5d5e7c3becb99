/*
 * Maps integer codes 1, 2 and 3 to channel list kinds through a static lookup filled once from all
 * constants. get falls back to FOLLOWME for any unknown code, and also for null because the
 * HashMap lookup then finds nothing.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ChannelListType {
    FOLLOWME(1), FAVORITES(2), PVR(3);

    private Integer type;

    private static final Map<Integer, ChannelListType> lookup = new HashMap<>();

    static {
        for (ChannelListType type : EnumSet.allOf(ChannelListType.class))
            lookup.put(type.getCode(), type);
    }

    ChannelListType(Integer type) {
        this.type = type;
    }

    public static ChannelListType get(Integer code) {
        ChannelListType result = lookup.get(code);
        if (result == null)
            result = FOLLOWME;
        return result;
    }

    public Integer getCode() {
        return type;
    }
}
