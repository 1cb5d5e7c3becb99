/*
 * Builds slash-separated navigation labels. The builder appends fixed segment names in call order,
 * build wraps the builder's own list without copying it, and toString joins the segments with '/'.
 * Because the list is shared, builder calls made after build also change the built path.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NavigationPath {

    public final List<String> segments;

    /**
     * The second argument is unused (callers pass null).
     */
    public NavigationPath(List<String> segments, Object unused) {
        this.segments = segments;
    }

    @Override
    public String toString() {
        // A null or empty list yields an empty string instead of a separator-only result.
        if (segments == null || segments.isEmpty()) {
            return "";
        }
        int size = segments.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(segments.get(i));
            // A separator goes only between segments, so ["home", "banner"] gives "home/banner"
            // with no trailing slash.
            if (i < size - 1) {
                sb.append('/');
            }
        }
        return sb.toString();
    }

    public static final class NavigationPathBuilder {

        /**
         * Nothing prevents repeats: calling withHomePath twice gives "home/home".
         */
        public List<String> segments;

        public NavigationPathBuilder() {
            segments = new ArrayList<>();
        }

        public final NavigationPathBuilder withHomePath() {
            segments.add("home");
            return this;
        }

        public final NavigationPathBuilder fromHome() {
            return withHomePath();
        }

        /**
         * The path of a screen opened from a menu rather than from home.
         */
        public final NavigationPathBuilder withDefaultPath() {
            segments.add("menu");
            return this;
        }

        public final NavigationPathBuilder fromSubPage() {
            return withDefaultPath();
        }

        public final NavigationPathBuilder inSlider() {
            segments.add("banner");
            return this;
        }

        public final NavigationPath build() {
            // The path receives this same list, so any later appends show up in it too.
            return new NavigationPath(segments, null);
        }
    }
}
