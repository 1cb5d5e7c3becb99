package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The screen a menu item opens, from the item's numeric type (the menu's "type" field): 1 the main
 * screen, 2 a product category, 3 live TV, 4 live matches, then the screens that only the app's own
 * menu entries name. toString() is the name that screens receive as their screen type extra.
 */
public enum IntentType {
    MAIN_SCREEN(1), PRODUCT(2), LIVE_TV(3), LIVE_MATCHES(4), TV_GUIDE(5), FAVOURITE_PRODUCTS(6),
    LAST_WATCHED_PRODUCTS(7), MY_RECORDS(8), SETTINGS(9), DOWNLOADS(10), LIVE_HELP(11);

    private static final Map<Integer, IntentType> lookup = new HashMap<>();

    static {
        for (IntentType type : values())
            lookup.put(type.code, type);
    }

    private final int code;

    IntentType(int code) {
        this.code = code;
    }

    /**
     * An unknown code opens a product category, and never returns null.
     */
    public static IntentType get(int code) {
        IntentType result = lookup.get(code);
        return result == null ? PRODUCT : result;
    }

    public int getCode() {
        return code;
    }
}
