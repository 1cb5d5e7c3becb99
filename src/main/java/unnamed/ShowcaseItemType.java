/*
 * Maps string codes to showcase item kinds. EMPTY stands for the empty code and is also returned
 * for any unknown or null code.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ShowcaseItemType {
    ShowcaseItemTypeProduct("1"),
    ShowcaseItemTypeURL("2"),
    EMPTY("");

    private String type;

    ShowcaseItemType(String type) { this.type = type; }
    /**
     * The map is filled once, in the static block, after all constants exist. Duplicate codes
     * would let a later constant overwrite an earlier one.
     */
    private static final Map<String, ShowcaseItemType> lookup = new HashMap<>();
    static {
        for (ShowcaseItemType s : EnumSet.allOf(ShowcaseItemType.class))
            lookup.put(s.getCode(), s);
    }

    /**
     * For example, get("2") returns ShowcaseItemTypeURL, while get("3") and get(null) both return
     * EMPTY.
     */
    public static ShowcaseItemType get(String object_type) {
        ShowcaseItemType object = lookup.get(object_type);
        if (object != null)
            return object;
        else
            return EMPTY;
    }

    public String getCode() {
        return this.type;
    }
}
