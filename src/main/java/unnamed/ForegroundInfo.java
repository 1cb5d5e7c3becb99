/*
 * Holds a notification id, its Notification and a foreground service type in final fields; equals,
 * hashCode and toString each use all three, so two instances compare by content.
 */
package unnamed;

import android.app.Notification;

/**
 * Holds the notification id, notification and foreground service type for a foreground service.
 */
public final class ForegroundInfo {

    public final int mNotificationId;
    public final Notification mNotification;
    public final int mForegroundServiceType;

    public ForegroundInfo(
            int notificationId,
            Notification notification,
            int foregroundServiceType) {
        mNotificationId = notificationId;
        mNotification = notification;
        mForegroundServiceType = foregroundServiceType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ForegroundInfo that = (ForegroundInfo) o;
        if (mNotificationId != that.mNotificationId) return false;
        if (mForegroundServiceType != that.mForegroundServiceType) return false;
        // mNotification must be non-null here; the two ints are checked first, so
        // Notification.equals runs only when both already match.
        return mNotification.equals(that.mNotification);
    }

    @Override
    public int hashCode() {
        // Mixes fields with the 31 multiplier in the order id, type, notification: id 1 and type 2
        // give 31 + 2 = 33, then 33 × 31 = 1023 plus the notification's hash.
        int result = mNotificationId;
        result = 31 * result + mForegroundServiceType;
        result = 31 * result + mNotification.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ForegroundInfo{"
                + "mNotificationId=" + mNotificationId
                + ", mForegroundServiceType=" + mForegroundServiceType
                + ", mNotification=" + mNotification
                + '}';
    }
}
