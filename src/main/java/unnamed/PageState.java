package unnamed;

import java.util.List;

/**
 * What the last episode page brought besides the episodes: the season's trailers.
 */
public final class PageState {
    public final List trailers;

    public PageState(List trailers) {
        this.trailers = trailers;
    }
}
