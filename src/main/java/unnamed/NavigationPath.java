package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Slash-joined path: home then menu gives "home/menu". Null or empty segments give "".
 */
public final class NavigationPath {

    public final List<String> segments;

    private NavigationPath(List<String> segments) {
        this.segments = segments;
    }

    @Override
    public String toString() {
        if (segments == null || segments.isEmpty()) {
            return "";
        }
        int size = segments.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(segments.get(i));
            if (i < size - 1) {
                sb.append('/');
            }
        }
        return sb.toString();
    }

    public static final class Builder {

        public List<String> segments;

        public Builder() {
            segments = new ArrayList<>();
        }

        public final Builder addHome() {
            segments.add("home");
            return this;
        }

        public final Builder addMenu() {
            segments.add("menu");
            return this;
        }

        public final Builder addBanner() {
            segments.add("banner");
            return this;
        }

        /**
         * The builder's own list is passed, not a copy. Later add calls on this builder change
         * paths already built.
         */
        public final NavigationPath build() {
            return new NavigationPath(segments);
        }
    }
}
