/*
 * Passes a loaded episode page to the fragment only while it is attached, setting its page state
 * from the trailers before appending the products; a failure goes to the fragment's error display.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers one page of a season's episodes, with its trailers, to SeasonEpisodesFragment.
 */
public final class SeasonEpisodesCallback implements EpisodesCallback {
    public final SeasonEpisodesFragment fragment;

    public SeasonEpisodesCallback(SeasonEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List products, List trailers) {
        // A page that arrives after the fragment has left its activity is dropped.
        if (!fragment.isAdded()) {
            return;
        }
        // A null trailer list becomes an empty one, so PageState never gets null.
        fragment.pageState = new PageState(trailers != null ? trailers : new ArrayList());
        fragment.appendProducts(products);
    }

    @Override
    public void onError(String message) {
        SeasonEpisodesFragment.showError(fragment, message);
    }
}
