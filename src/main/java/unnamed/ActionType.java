/*
 * Maps lowercase action codes to enum constants through a static map filled once when the class
 * loads; any unmatched code, including null, resolves to NOTHING, whose own code is null.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ActionType {

    OFFER("offer"),
    PLAY("play"),
    BLACKOUT("blackoutrequest"),
    DOWNLOAD("download"),
    NOTHING(null);

    private static final Map<String, ActionType> lookup = new HashMap<String, ActionType>();

    static {
        for (ActionType s : EnumSet.allOf(ActionType.class))
            lookup.put(s.getCode(), s);
    }

    private String code;

    ActionType(String code) {
        this.code = code;
    }

    /**
     * Lookup is exact and case-sensitive, so "Play" gives NOTHING rather than PLAY.
     */
    public static ActionType get(String code) {
        ActionType t = lookup.get(code);
        if(t != null)
            return t;
        else
            return NOTHING;
    }

    public String getCode() {
        return code;
    }

}
