package unnamed;

/**
 * The state of a CancellableContinuation that is neither resumed nor cancelled yet.
 */
public final class ActiveState {
    public static final ActiveState INSTANCE = new ActiveState();

    private ActiveState() {}

    @Override
    public String toString() {
        return "Active";
    }
}
