/*
 * Schedules live-TV reminders with AlarmManager and keeps each one in a SharedPreferences string
 * set so it can be found, removed or rescheduled later. Each set element is a JSON envelope
 * holding the concrete class name and the notification's own JSON; readers decode the envelope,
 * load the class by name and decode the inner JSON into it. scheduleLiveTvNotification builds the
 * notification, arms an exact alarm that hands it to NotificationPublishReceiver, and stores it;
 * the receiver later removes it by id. rescheduleStoredNotifications clears the set and schedules
 * each live-TV entry again, which re-stores only those still ahead.
 */
package com.cyneria.iq.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.models.ProgrammeDetailObject;
import com.cyneria.iq.models.ProgrammeDetailOthersObject;
import com.cyneria.iq.receiver.BootReceiver;
import com.cyneria.iq.receiver.NotificationPublishReceiver;
import com.cyneria.tod.mobil.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.concurrent.TimeUnit;

import unnamed.CommonUtils;
import com.google.gson.annotations.SerializedName;
import androidx.core.app.NotificationCompat;

public final class NotificationScheduler {

    /**
     * Returns the extra programme details of the first stored live-TV entry whose programme detail
     * id equals programmeId, or null when the set is absent, empty or has no match. Entries of
     * other classes are skipped, and an entry whose class cannot be loaded is printed and passed
     * over without ending the search. The stored set has no defined order, so with duplicate ids
     * which entry wins is not fixed.
     */
    public static ProgrammeDetailOthersObject findProgrammeDetailOthers(Context context, String programmeId) {
        Gson gson = new Gson();

        final SharedPreferences prefs = context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE);

        Set<String> notificationSet = prefs.getStringSet("notifications", null);
        if (notificationSet != null && !notificationSet.isEmpty()) {
            for (String serializedNotification : notificationSet) {
                final StoredNotification storedNotification = gson.fromJson(serializedNotification, StoredNotification.class);
                try {
                    // The envelope records the concrete class, so the inner JSON is decoded into
                    // that type and the instanceof check below can pick out live-TV entries.
                    Class<?> clazz = Class.forName(StoredNotification.classNameOf(storedNotification));
                    Object scheduledNotification = gson.fromJson(StoredNotification.scheduledNotificationOf(storedNotification), clazz);
                    if (scheduledNotification instanceof LiveTvNotification) {
                        final LiveTvNotification liveTvNotification = (LiveTvNotification) scheduledNotification;
                        // programmeId must be non-null, since equals is called on it.
                        if (programmeId.equals(LiveTvNotification.programmeDetailOf(liveTvNotification).getId())) {
                            return liveTvNotification.getProgrammeDetailOthers();
                        }
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Removes the first stored entry whose inner id equals notificationId; when the set is absent
     * or nothing matches, the preferences are left unchanged.
     */
    public static void cancelNotificationById(Context context, int notificationId) {
        Gson gson = new Gson();

        final SharedPreferences prefs = context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE);

        Set<String> notificationSet = prefs.getStringSet("notifications", null);
        if (notificationSet != null && !notificationSet.isEmpty()) {
            for (String serializedNotification : notificationSet) {
                final StoredNotification storedNotification = gson.fromJson(serializedNotification, StoredNotification.class);
                final String scheduledNotification = StoredNotification.scheduledNotificationOf(storedNotification);

                // Decoding as the base type reads only the id field and Gson ignores the subclass
                // fields, so matching by id needs no class lookup.
                final ScheduledNotification notification = gson.fromJson(scheduledNotification, ScheduledNotification.class);
                if (notification.getId() == notificationId) {
                    // The set returned by SharedPreferences must not be modified in place
                    Set<String> updatedSet = new HashSet<>(notificationSet);
                    updatedSet.remove(serializedNotification);
                    prefs.edit().putStringSet("notifications", updatedSet).apply();
                    // Only one entry is removed, so if two stored entries share an id the other
                    // one stays.
                    break;
                }

            }
        }

    }


    /**
     * Removes the first stored live-TV entry whose programme detail id equals programmeId,
     * decoding entries the same way as findProgrammeDetailOthers; it edits only the stored set and
     * does not touch AlarmManager.
     */
    public static void removeLiveTvNotification(Context context, String programmeId) {
        Gson gson = new Gson();

        final SharedPreferences prefs = context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE);

        Set<String> notificationSet = prefs.getStringSet("notifications", null);
        if (notificationSet != null && !notificationSet.isEmpty()) {

            for (String serializedNotification : notificationSet) {
                final StoredNotification storedNotification = gson.fromJson(serializedNotification, StoredNotification.class);
                try {
                    Class<?> clazz = Class.forName(StoredNotification.classNameOf(storedNotification));
                    Object scheduledNotification = gson.fromJson(StoredNotification.scheduledNotificationOf(storedNotification), clazz);
                    if (scheduledNotification instanceof LiveTvNotification) {
                        final LiveTvNotification liveTvNotification = (LiveTvNotification) scheduledNotification;
                        if (programmeId.equals(LiveTvNotification.programmeDetailOf(liveTvNotification).getId())) {
                            // The set returned by SharedPreferences must not be modified in place
                            Set<String> updatedSet = new HashSet<>(notificationSet);
                            updatedSet.remove(serializedNotification);
                            prefs.edit().putStringSet("notifications", updatedSet).apply();
                            break;
                        }
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Turns a live-TV reminder into a system notification posted later: it builds the tap target
     * and the notification first, arms an exact alarm for shortly before the programme starts, and
     * records the reminder so it can be rescheduled. With addToCalendar true it also opens the
     * calendar editor for the programme and shows a toast. Nothing is armed, stored or added to
     * the calendar when the start time fails to parse or the computed trigger is already past.
     */
    public static void scheduleLiveTvNotification(Context context, LiveTvNotification notification, boolean addToCalendar) {

        final ChannelInfo channelInfo = notification.getChannelInfo();
        final ProgrammeDetailObject programmeDetail = notification.getProgrammeDetail();
        final ProgrammeDetailOthersObject programmeDetailOthers = notification.getProgrammeDetailOthers();

        final int notificationId = notification.getId();

        // The title becomes channel name and programme name joined by " - ", and the body is the
        // programme description.
        final String programmeTitle = programmeDetail.getChannelName();
        final String programmeText = programmeDetail.getProgramName();

        // This string only travels in the deep link; the alarm time is parsed from
        // programmeDetailOthers further down.
        final String programmeStartDateUtc = notification.getProgrammeStartDate();

        String notifyTitle = CommonUtils.concat3(programmeTitle, " - ", programmeText);
        String notifyDescription = programmeDetail.getProgramDescription();

        final String channelId = channelInfo.getChannelId();
        final String channelName = channelInfo.getChannelName();

        // Deep link delivered to SplashActivity when the notification is tapped, carrying the
        // channel and programme as query parameters.
        Uri pendingIntentUri = new Uri.Builder()
                .scheme("bcs")
                .appendPath("live_tv")
                .appendQueryParameter("com.cyneria.iq.extra_channelid", channelId)
                .appendQueryParameter("com.cyneria.iq.extra_channelname", channelName)
                .appendQueryParameter("com.cyneria.iq.programme_name", programmeText)
                .appendQueryParameter("com.cyneria.iq.extra_programme_start_date_utc", programmeStartDateUtc)
                .build();

        Intent startIntent = new Intent(context, SplashActivity.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startIntent.setData(pendingIntentUri);
        // notificationId is the request code, so each reminder gets its own PendingIntent for the
        // tap action.
        final PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                startIntent,
                PendingIntent.FLAG_IMMUTABLE
        );

        // Notification channels exist only from Android O; below that, NotificationCompat ignores
        // the channel id. The channel is named after this reminder's title, and creating NOTIFY2
        // again on later calls does not fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(
                    "NOTIFY2", notifyTitle, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(notifyDescription);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(context, "NOTIFY2");

        builder.setContentTitle(notifyTitle);
        builder.setContentText(notifyDescription);

        builder.setContentIntent(pendingIntent);

        // Tapping the notification dismisses it as well as opening the deep link.
        builder.setAutoCancel(true);

        builder.setSmallIcon(R.drawable.ic_notification);

        final Notification notif = builder.build();


        // The finished Notification is parcelled into the broadcast so NotificationPublishReceiver
        // can post it at alarm time without rebuilding it.
        final Intent notifIntent = new Intent(context, NotificationPublishReceiver.class);
        notifIntent.putExtra("notification", notif);
        notifIntent.putExtra("notification_id", notificationId);

        // These broadcast intents differ only in extras, which PendingIntent matching ignores, so
        // the notificationId request code is what keeps alarms for different reminders apart.
        final PendingIntent intentToBeFired = PendingIntent.getBroadcast(context, notificationId, notifIntent, PendingIntent.FLAG_IMMUTABLE);

        try {
            // Start times are read as wall-clock times at a fixed UTC+3 offset with no
            // daylight-saving rule, in the day.month.year hours:minutes:seconds pattern set below.
            SimpleTimeZone timeZoneUTC = new SimpleTimeZone(((int) TimeUnit.HOURS.toMillis(3)), "GMT+3");

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(timeZoneUTC);

            Intent intent = new Intent(Intent.ACTION_EDIT);

            // A string that does not match the pattern throws ParseException, caught at the end,
            // so no alarm, stored entry or calendar event results.
            final Date programStartTime = simpleDateFormat.parse(programmeDetailOthers.getProgramStartDate());
            final long nowMillis = new Date().getTime();
            final long programMillis = programStartTime.getTime();
            // Worked example: a start of 20:00 with now at 19:00 leaves a 60-minute gap, so the
            // trigger is 19:55; with now at 19:58 the 2-minute gap is under 5, so the trigger is
            // 20:00 itself.
            final long delayMillis = TimeUnit.MINUTES.toMillis(5);
            // Fire five minutes early unless the programme starts sooner than that
            final long triggerTime = programMillis - ((programMillis - nowMillis) < delayMillis ? 0 : delayMillis);

            // A programme already under way, say start 20:00 with now 20:10, has a negative gap,
            // so the trigger stays 20:00, falls before now, and the method returns here.
            if (triggerTime < nowMillis) {
                return;
            }

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP takes wall-clock epoch milliseconds and wakes the device; arming with a
            // PendingIntent that matches one already armed replaces the earlier alarm.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, intentToBeFired);

            // Storing happens only after the alarm is armed, so the set holds reminders that were
            // actually scheduled.
            storeNotification(context, notification);

            // Enables BootReceiver without killing the app process, once at least one reminder has
            // been armed.
            ComponentName receiver = new ComponentName(context, BootReceiver.class);
            PackageManager pm = context.getPackageManager();

            pm.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);

            // The calendar editor receives a timed, non-all-day event at the programme start,
            // titled with the channel name, a dash and the programme name.
            if (addToCalendar) {
                intent.setType("vnd.android.cursor.item/event");
                intent.putExtra("beginTime", programStartTime.getTime());
                intent.putExtra("allDay", false);
                // COUNT=1 limits the yearly rule to a single occurrence.
                intent.putExtra("rrule", "FREQ=YEARLY;COUNT=1");
                intent.putExtra("title", ChannelInfo.channelNameOf(LiveTvNotification.channelInfoOf(notification)) + "-" + notification.getProgrammeDetail().getProgramName());
                context.startActivity(intent);
                Toast.makeText(context, R.string.live_tv_notification_scheduled, Toast.LENGTH_SHORT).show();
            }
        } catch (ParseException e) {
            // The failure is printed and added to the Crashlytics log; the notification was built
            // but nothing was armed or stored.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    /**
     * Rebuilds every live-TV alarm from the stored set, with no calendar prompt. The key is
     * removed first and each entry goes back through scheduleLiveTvNotification, which stores
     * again only entries whose trigger is still ahead. Because apply updates the in-memory
     * preferences at once, each storeNotification call sees the entries added by earlier
     * iterations.
     */
    public static void rescheduleStoredNotifications(Context context) {
        Gson gson = new Gson();

        final SharedPreferences prefs = context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE);

        Set<String> notificationSet = prefs.getStringSet("notifications", null);
        // Clearing first means entries that do not reschedule, such as past reminders, unparsable
        // start times or classes that cannot be loaded, are left out of the rebuilt set.
        prefs.edit().remove("notifications").apply();
        if (notificationSet != null && !notificationSet.isEmpty()) {
            for (String serialrlyNotification : notificationSet) {
                final StoredNotification storedNotification = gson.fromJson(serialrlyNotification, StoredNotification.class);
                try {
                    Class<?> clazz = Class.forName(StoredNotification.classNameOf(storedNotification));
                    Object scheduledNotification = gson.fromJson(StoredNotification.scheduledNotificationOf(storedNotification), clazz);
                    if (scheduledNotification instanceof LiveTvNotification) {
                        scheduleLiveTvNotification(context, (LiveTvNotification) scheduledNotification, false);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Appends one envelope to the stored set: the notification is serialized with Gson, wrapped
     * with its runtime class name so readers can decode the right subclass, and the envelope is
     * serialized again to become the set element.
     */
    public static void storeNotification(Context context, final ScheduledNotification notification) {
        Gson gson = new Gson();

        // getName gives the binary name, with a dollar sign for nested classes such as
        // LiveTvNotification, which is the form Class.forName accepts when the entry is read back.
        final String notificationClassName = notification.getClass().getName();

        final String serializedNotification = gson.toJson(notification);

        final StoredNotification storedNotification = new StoredNotification();
        storedNotification.setClassName(notificationClassName);
        storedNotification.setScheduledNotification(serializedNotification);
        final String serialized = gson.toJson(storedNotification);

        final SharedPreferences prefs = context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE);

        final SharedPreferences.Editor editor = prefs.edit();

        Set<String> notificationSet = prefs.getStringSet("notifications", null);

        if (notificationSet == null) {
            notificationSet = new HashSet<>();
        } else {
            // The set returned by SharedPreferences must not be modified in place
            notificationSet = new HashSet<>(notificationSet);
        }
        // Because this is a set, a byte-identical envelope is kept once, but two entries with the
        // same id and different content both stay.
        notificationSet.add(serialized);

        editor.putStringSet("notifications", notificationSet);

        editor.apply();

    }

    /**
     * Envelope kept as one set element: the concrete class name plus the notification's JSON as a
     * string, with the inner JSON stored under the key storedNotification rather than the field
     * name.
     */
    public static class StoredNotification {
        @SerializedName("className")
        private String className;

        @SerializedName("storedNotification")
        private String scheduledNotification;


        public static String scheduledNotificationOf(StoredNotification storedNotification) {
            return storedNotification.scheduledNotification;
        }

        public static String classNameOf(StoredNotification storedNotification) {
            return storedNotification.className;
        }

        public final void setClassName(String str) {
            this.className = str;
        }

        public final void setScheduledNotification(String str) {
            this.scheduledNotification = str;
        }
    }

    /**
     * Base reminder type whose id serves as the posted notification id and as the request code of
     * both PendingIntents; decoding any stored entry as this type yields just that id.
     */
    public static class ScheduledNotification {
        @SerializedName("id")
        private int id;

        public final int getId() {
            return this.id;
        }

        public final void setId(int value) {
            this.id = value;
        }
    }

    /**
     * Live-TV reminder holding the programme, its extra details, its channel and a start-date
     * string. Gson writes every field, the inherited id included, so all of them survive the round
     * trip through the stored set.
     */
    public static final class LiveTvNotification extends ScheduledNotification {

        @SerializedName("programmeDetailOthers")
        private ProgrammeDetailOthersObject programmeDetailOthers;

        @SerializedName("programmeDetail")
        private ProgrammeDetailObject programmeDetail;

        @SerializedName("programmeStartDate")
        private String programmeStartDate;


        @SerializedName("channelInfo")
        private ChannelInfo channelInfo;

        public static ProgrammeDetailObject programmeDetailOf(LiveTvNotification liveTvNotification) {
            return liveTvNotification.programmeDetail;
        }

        public static ChannelInfo channelInfoOf(LiveTvNotification notification) {
            return notification.channelInfo;
        }

        public final ChannelInfo getChannelInfo() {
            return this.channelInfo;
        }

        public final ProgrammeDetailObject getProgrammeDetail() {
            return this.programmeDetail;
        }

        public final ProgrammeDetailOthersObject getProgrammeDetailOthers() {
            return this.programmeDetailOthers;
        }

        public final String getProgrammeStartDate() {
            return this.programmeStartDate;
        }

        public final void setChannelInfo(ChannelInfo value) {
            this.channelInfo = value;
        }

        public final void setProgrammeDetail(ProgrammeDetailObject value) {
            this.programmeDetail = value;
        }

        public final void setProgrammeDetailOthers(ProgrammeDetailOthersObject value) {
            this.programmeDetailOthers = value;
        }

        public final void setProgrammeStartDate(String value) {
            this.programmeStartDate = value;
        }
    }

    /**
     * Channel data copied into the deep link and the calendar title; Gson serializes all three
     * fields, channelNo included.
     */
    public static final class ChannelInfo {

        @SerializedName("channelId")
        private String channelId;

        @SerializedName("channelName")
        private String channelName;

        @SerializedName("channelNo")
        private String channelNo;

        public final String getChannelId() {
            return this.channelId;
        }

        public final String getChannelName() {
            return this.channelName;
        }

        public static String channelNameOf(ChannelInfo channelInfo) {
            return channelInfo.channelName;
        }

        public final void setChannelId(String value) {
            this.channelId = value;
        }

        public final void setChannelName(String value) {
            this.channelName = value;
        }

        public final void setChannelNo(String value) {
            this.channelNo = value;
        }
    }
}
