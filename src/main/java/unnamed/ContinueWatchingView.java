package unnamed;

/**
 * The continue-watching row that WatchingFragmentHolder presents; ContinueWatchingFragment is the
 * one implementation.
 */
public interface ContinueWatchingView {
}
