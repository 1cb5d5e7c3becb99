package unnamed;

public final class ConstantsHolder {
    public static final int INITIAL_VALUE;

    static {
        // Always 0; reading IntConstants.DEFAULT only forces that class to initialize.
        INITIAL_VALUE = 0;
        int limit = IntConstants.DEFAULT;
    }
}
