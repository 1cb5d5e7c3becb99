/*
 * When the calling UID matches this app's UID, it records in the messaging shared preferences that
 * proxy notifications were initialized. It then either names the Google Play services package as
 * the notification delegate, or, when disabling, clears the delegate only if that package
 * currently holds it. Calls from any other UID change nothing. The task source is completed in the
 * finally block, so waiters are released even when a step throws.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class NotificationProxyInitializer {
    public static void setProxyNotificationDelegate(Context context, boolean enabled, TaskCompletionSource taskCompletionSource) {
        try {
            if (Binder.getCallingUid() == context.getApplicationInfo().uid) {
                Context applicationContext = context.getApplicationContext();
                // Falls back to the given context when getApplicationContext returns null.
                SharedPreferences.Editor edit = (applicationContext == null ? context : applicationContext)
                        .getSharedPreferences("com.google.firebase.messaging", 0).edit();
                edit.putBoolean("proxy_notification_initialized", true);
                edit.apply();
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
                if (enabled) {
                    notificationManager.setNotificationDelegate("com.google.android.gms");
                } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                    notificationManager.setNotificationDelegate((String) null);
                }
            } else {
                context.getPackageName();
            }
        } finally {
            // trySetResult does not throw if the task was already completed elsewhere.
            taskCompletionSource.trySetResult((Object) null);
        }
    }
}
