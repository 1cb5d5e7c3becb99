package unnamed;

/**
 * Kinds of asset by the code in a CDN entry's asset type: the original sound track and the dubbed
 * one. Other codes give null.
 */
public enum AssetType {
    ORIGIN("1"),
    DUB("2");

    private final String code;

    AssetType(String code) {
        this.code = code;
    }

    public static AssetType get(String code) {
        for (AssetType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
