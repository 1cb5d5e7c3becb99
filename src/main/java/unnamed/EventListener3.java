package unnamed;

/**
 * Callback that receives the network's state, one ConnectionInfo per onEvent call.
 */
public interface EventListener3 {
    void onEvent(ConnectionInfo event);
}
