package com.cyneria.iq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.utils.NotificationScheduler;

/**
 * Alarms do not survive a restart, so after boot the stored programme reminders are set again.
 * NotificationScheduler enables this receiver once it has stored a reminder.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            NotificationScheduler.rescheduleStoredNotifications(context);
        }
    }
}
