package unnamed;

/**
 * Receives the push token once it is known; null when none could be had.
 */
public interface PushTokenListener {

    void registerPushToken(String token);
}
