package unnamed;

/**
 * The screen that FavoriteListPresenter and FavoriteListAdapter serve; FavoriteListFragment is the
 * one implementation, and DeleteCallback casts the view back to it.
 */
public interface FavoriteListView {
}
