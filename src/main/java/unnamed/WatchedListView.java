package unnamed;

/**
 * The screen that WatchedListPresenter loads the watched history into; WatchedListFragment is the
 * one implementation, and the presenter's callbacks cast the view back to it.
 */
public interface WatchedListView {
}
