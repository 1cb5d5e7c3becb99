package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.tod.mobil.R;

/**
 * Shows a received push as a notification. Tapping it opens the splash screen with the push's
 * extras, which routes to the content the push points at.
 */
public final class PushNotifier {
    /** Set by MyPushService before each show. */
    public static NotificationManager notificationManager;

    private PushNotifier() {
    }

    /**
     * Each push gets the next id from the preferences, so a new push does not replace the one
     * before it.
     */
    public static void show(Context context, String content, SharedPreferences preferences, Bundle bundle) {
        int notificationId = preferences.getInt("com.cyneria.iq.push_notification_id", 0) + 1;
        preferences.edit().putInt("com.cyneria.iq.push_notification_id", notificationId).apply();
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("PUSH",
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "PUSH")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());
    }
}
