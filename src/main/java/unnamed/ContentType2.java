/*
 * Maps the item-type codes "-", "live" and "vod" to constants through a static lookup filled once
 * when the enum loads.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum ContentType2 {
    NONE("-"),LIVE("live"),VOD("vod");


    private String itemType;
    private static final Map<String, ContentType2> lookup = new HashMap<>();

    static {
        for (ContentType2 type : values())
            lookup.put(type.itemType, type);
    }

    ContentType2(String itemType) {
        this.itemType = itemType;
    }

    public static ContentType2 get(String code){
        ContentType2 currentType = lookup.get(code);
        // Unknown or null codes default to LIVE, not NONE; for example get("x") returns LIVE.
        if(currentType == null){
            return LIVE;
        } else {
            return currentType;
        }
    }

    public String getCode() {
        return itemType;
    }

}
