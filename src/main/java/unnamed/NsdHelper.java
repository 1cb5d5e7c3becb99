/*
 * Static helpers for three jobs: unregistering the NSD service advertised under a device id
 * through a shared map of registration listeners, building a JSON string of the build's device and
 * model names, and checking whether a settings option set contains ConfirmMode.Enabled. Both
 * system lookups call FacebookState.ensureInitialized first.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.os.Build;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class NsdHelper {
    /**
     * Keyed by device id; an entry is removed only after its listener has been unregistered.
     */
    public static HashMap<String, NsdManager.RegistrationListener> registrations = new HashMap<>();

    public static void unregister(String deviceId) {
        NsdManager.RegistrationListener registrationListener = registrations.get(deviceId);
        if (registrationListener != null) {
            // Runs before the static fields read on the next line are used.
            FacebookState.ensureInitialized();
            NsdManager nsdManager = (NsdManager) com.facebook.e.j.getSystemService("servicediscovery");
            nsdManager.unregisterService(registrationListener);
            // Once removed, a second unregister for the same id does nothing.
            registrations.remove(deviceId);
        }
    }

    public static String getDeviceInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("device", Build.DEVICE);
            json.put("model", Build.MODEL);
        } catch (JSONException e) {
        }
        // If a put fails, the exception is dropped and whatever was added so far is returned, at
        // worst "{}".
        return json.toString();
    }

    public static boolean isEnabled() {
        FacebookState.ensureInitialized();
        return AppSettings.get(com.facebook.e.c).options.contains(ConfirmMode.Enabled);
    }
}
