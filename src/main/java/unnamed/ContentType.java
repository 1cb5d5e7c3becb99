/*
 * Maps numeric string codes to content types through a lookup table built once when the enum
 * loads. An unknown or null code resolves to DEFAULT.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ContentType {
    DEFAULT("0"), TRAILER("1"), SVOD("2"), TVOD("3"), ESTVOD("4"), LOGIN("5"), DOWNLOAD("6"), WATCH("7"), REGISTER("8"), RECORD_ORDER("9"), CANCEL_RECORD_ORDER("10");

    private static final Map<String, ContentType> lookup = new HashMap<String, ContentType>();

    static {
        for (ContentType s : EnumSet.allOf(ContentType.class))
            lookup.put(s.getCode(), s);
    }

    private String type;

    ContentType(String type) {
        this.type = type;
    }

    public static ContentType get(String type) {
        ContentType contentType = lookup.get(type);
        // For example, get("9") yields RECORD_ORDER, while get("11") falls back to DEFAULT.
        return contentType == null ? DEFAULT : contentType;
    }

    public String getCode() {
        return type;
    }
}
