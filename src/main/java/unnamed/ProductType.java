package unnamed;

/**
 * Product types by the code the server sends as a product's type: a single film, a series
 * (parent of its seasons and episodes) or a volume (an episode). Unknown codes map to UNKNOWN.
 */
public enum ProductType {
    UNKNOWN("0"),
    SINGLE("1"),
    SERIESPARENT("2"),
    VOLUME("3");

    private final String code;

    ProductType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static ProductType get(String code) {
        for (ProductType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
