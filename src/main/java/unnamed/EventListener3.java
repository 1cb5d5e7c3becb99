package unnamed;

/**
 * Callback that receives one EventData per onEvent call.
 */
public interface EventListener3 {
    void onEvent(EventData event);
}
