/*
 * Holds four shared CancelledMarker constants, created once when the class is initialized. Each is
 * labelled by its own name string and built with the same second argument.
 */
package unnamed;

public final class RequestState {

    public static final CancelledMarker STATE_REGISTERED;
    public static final CancelledMarker STATE_COMPLETED;
    public static final CancelledMarker STATE_CANCELLED;
    public static final CancelledMarker NO_RESULT;

    static {
        NullTripleFunction func = NullTripleFunction.INSTANCE;
        STATE_REGISTERED = new CancelledMarker("STATE_REG", 4);
        STATE_COMPLETED = new CancelledMarker("STATE_COMPLETED", 4);
        STATE_CANCELLED = new CancelledMarker("STATE_CANCELLED", 4);
        NO_RESULT = new CancelledMarker("NO_RESULT", 4);
    }

}
