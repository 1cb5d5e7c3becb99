package unnamed;

public final class DefaultValues {
    /**
     * Assigned in the static block, so this is not a compile-time constant; reading it initializes
     * this class.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Reading the field makes sure DispatcherProvider is initialized.
        Dispatcher3 dispatcher = DispatcherProvider.INSTANCE;
    }
}
