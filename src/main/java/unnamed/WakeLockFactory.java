/*
 * Creates wake locks tagged with a "WorkManager: " prefix and records each one with its tag in a
 * weakly keyed map, guarded by the map's own lock.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

public final class WakeLockFactory {
    public static final String TAG = Logger4.createTag("WakeLocks");
    /**
     * Weak keys let a wake lock drop out once nothing else refers to it, and every write here
     * synchronizes on the map.
     */
    public static final WeakHashMap<PowerManager.WakeLock, String> activeWakeLocks = new WeakHashMap<>();

    public static PowerManager.WakeLock newWakeLock(Context context, String tag) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
        String wakeLockTag = CommonUtils.concat("WorkManager: ", tag);
        // The lock is only created, not acquired; the caller must acquire and release it.
        PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(1, wakeLockTag);
        WeakHashMap<PowerManager.WakeLock, String> weakHashMap = activeWakeLocks;
        synchronized (weakHashMap) {
            weakHashMap.put(newWakeLock, wakeLockTag);
        }
        return newWakeLock;
    }
}
