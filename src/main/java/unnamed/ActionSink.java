package unnamed;

/**
 * Takes the actions applied to it.
 */
public interface ActionSink {
    void apply(PendingAction action);
}
