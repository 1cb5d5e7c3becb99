/*
 * Receives the alarm broadcast that NotificationScheduler arms, posts the prebuilt notification it
 * carries under the given id, then drops the stored entry with that id so a later reschedule does
 * not arm it again.
 */
package com.cyneria.iq.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.utils.NotificationScheduler;

public class NotificationPublishReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        int notificationId = intent.getIntExtra("notification_id", 0);
        Notification notification = (Notification) intent.getParcelableExtra("notification");
        ((NotificationManager) context.getSystemService("notification")).notify(notificationId, notification);
        NotificationScheduler.cancelNotificationById(context, notificationId);
    }
}
