package unnamed;

/**
 * Result of a request handed to a screen or helper: the parsed answer on success, the message
 * to show on failure.
 */
public interface ResponseCallback2 {

    void onSuccess(Object result);

    void onError(String message);
}
