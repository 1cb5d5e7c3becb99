package unnamed;

/**
 * Load state of a screen whose requests are under way.
 */
public final class LoadingState {
    public static final LoadingState INSTANCE = new LoadingState();

    private LoadingState() {
    }
}
