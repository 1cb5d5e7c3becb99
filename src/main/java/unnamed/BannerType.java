package unnamed;

/**
 * The kind of element a tracked click or selection came from. create builds the event: its
 * category is the navigation path followed by the kind, its label the given values that are not
 * null, joined by "|".
 */
public enum BannerType {
    BUTTON("button"), ITEM_LIST("item_list"), SUSHI_BAR("sushi_bar"), SLIDER("slider"), SEARCH("search");

    private final String code;

    BannerType(String code) {
        this.code = code;
    }

    public final AnalyticsEvent create(Object path, Object... values) {
        StringBuilder label = new StringBuilder();
        for (Object value : values) {
            if (value == null) {
                continue;
            }
            if (label.length() > 0) {
                label.append('|');
            }
            label.append(value);
        }
        String category = path == null || path.toString().isEmpty() ? code : path + "/" + code;
        return new AnalyticsEvent("&ec", category, label.toString());
    }
}
