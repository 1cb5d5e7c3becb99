package unnamed;

import com.cyneria.dcdsdk.DcdError;

/**
 * Holds the listener type of the set-top box's OTT operations (play, pause, seek, stop, status):
 * onSuccess gets the box's DcdOutput, or null, and onError the SDK's error.
 */
public final class DcdOutputOwner {
    /**
     * Set once the cast view has started the box's triggers and registered for their notifications.
     */
    public static boolean sender;

    public interface DcdOutputListener {
        void onSuccess(Object result);

        void onError(DcdError error);
    }
}
