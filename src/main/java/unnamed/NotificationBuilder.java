/*
 * Collects notification settings, partly in its own fields and partly on a backing Notification,
 * then produces the result in buildL. buildL hands this builder to PlatformNotificationBuilder and
 * lets any style apply itself. It then builds the platform notification, and below API 24 it also
 * sets extras and copies the custom views onto the result. After that, this builder's own content
 * view overrides the result's, and the style adds its extras. Setters return this so calls can be
 * chained.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.obsalio.R;

import java.util.ArrayList;
import java.util.Objects;

public final class NotificationBuilder {
    public ArrayList<NotificationAction> actions = new ArrayList<>();
    public CharSequence contentText;
    public CharSequence contentTitle;
    public PendingIntent contentIntent;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    public Context context;
    public Bundle extras;
    public Notification notification;
    public int priority;
    public boolean autoCancel;
    public NotificationBuilder(Context context, String channelId) {
        this.notification = new Notification();
        this.context = context;
        this.channelId = channelId;
        // Stamps the creation time as the notification's timestamp.
        notification.when = System.currentTimeMillis();
        // -1 is Notification.STREAM_DEFAULT.
        notification.audioStreamType = -1;
        priority = 0;
        legacyPeople = new ArrayList<>();
        autoCancel = true;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        contentText = limitLength(text);
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        contentTitle = limitLength(title);
        return this;
    }

    public static CharSequence limitLength(CharSequence charSequence) {
        // Text longer than 5120 characters is cut to its first 5120; a 6000-character title keeps
        // 5120 and null passes through.
        if (charSequence != null && charSequence.length() > 5120) {
            return charSequence.subSequence(0, 5120);
        }
        return charSequence;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        if (autoCancel) {
            // 16 is Notification.FLAG_AUTO_CANCEL; -17 is its complement, so clearing touches no
            // other bit. Only the flag changes here, not the autoCancel field.
            notification.flags |= 16;
        } else {
            notification.flags &= -17;
        }
        return this;
    }

    public NotificationBuilder setLargeIcon(Bitmap largeIcon) {
        // Below API 27, an oversized icon is scaled down to fit the dimension limits while keeping
        // its aspect ratio. For example, with 100 by 100 limits, a 400 by 200 icon gets ratio
        // min(0.25, 0.5) = 0.25 and becomes 100 by 50.
        if (largeIcon != null && Build.VERSION.SDK_INT < 27) {
            Resources res = context.getResources();
            int maxWidth = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (largeIcon.getWidth() > maxWidth || largeIcon.getHeight() > maxHeight) {
                // Math.max(1, ...) keeps a zero-sized bitmap from dividing by zero.
                double ratio = Math.min((double) maxWidth / Math.max(1, largeIcon.getWidth()),
                        (double) maxHeight / Math.max(1, largeIcon.getHeight()));
                largeIcon = Bitmap.createScaledBitmap(largeIcon,
                        (int) Math.ceil(largeIcon.getWidth() * ratio),
                        (int) Math.ceil(largeIcon.getHeight() * ratio),
                        true);
            }
        }
        this.largeIcon = largeIcon;
        return this;
    }

    public Bitmap largeIcon;

    public NotificationBuilder setLights(int ledARGB, int ledOnMS, int ledOffMS) {
        notification.ledARGB = ledARGB;
        notification.ledOnMS = ledOnMS;
        notification.ledOffMS = ledOffMS;
        // The lights flag is set only when both durations are nonzero; otherwise the bit is
        // cleared and the other flags are kept.
        boolean showLights = ledOnMS != 0 && ledOffMS != 0;
        notification.flags = (notification.flags & ~Notification.FLAG_SHOW_LIGHTS) |
                (showLights ? Notification.FLAG_SHOW_LIGHTS : 0);
        return this;
    }

    public NotificationBuilder setSound(Uri sound) {
        notification.sound = sound;
        // Resets the stream type to default and tags the sound with notification usage attributes.
        notification.audioStreamType = -1;
        notification.audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        return this;
    }

    public CharSequence subText;
    public int number;
    public boolean showWhen = true;
    public boolean localOnly = false;

    public NotificationBuilder setStyle(NotificationStyle style) {
        if (this.style != style) {
            this.style = style;
            // Links the style back to this builder. The nested call finds the style already stored
            // and returns at once, and passing null just clears the style.
            if (style != null && style.builder != this) {
                style.builder = this;
                setStyle(style);
            }
        }
        return this;
    }

    public NotificationStyle style;

    public NotificationBuilder setOnlyAlertOnce() {
        // 8 is Notification.FLAG_ONLY_ALERT_ONCE.
        notification.flags |= 8;
        return this;
    }

    @Deprecated
    public ArrayList<String> legacyPeople;
    public ArrayList<NotificationAction> invisibleActions = new ArrayList<>();
    public int color = 0;
    public Notification buildL() {
        PlatformNotificationBuilder builder = new PlatformNotificationBuilder(this);
        NotificationStyle style = builder.source.style;
        if (style != null) {
            style.apply(builder);
        }
        Notification notification;
        // From API 24 up the platform builder is used as is. Below that, extras must be set
        // explicitly before building and the custom views are copied onto the result afterwards.
        if (Build.VERSION.SDK_INT >= 26) {
            notification = builder.platformBuilder.build();
        } else if (Build.VERSION.SDK_INT >= 24) {
            notification = builder.platformBuilder.build();
        } else {
            builder.platformBuilder.setExtras(builder.extras);
            notification = builder.platformBuilder.build();
            RemoteViews contentView = builder.contentView;
            if (contentView != null) {
                notification.contentView = contentView;
            }
            RemoteViews bigContentView = builder.bigContentView;
            if (bigContentView != null) {
                notification.bigContentView = bigContentView;
            }
        }
        NotificationBuilder notificationBuilder = builder.source;
        // Runs on every API level, so this builder's own content view wins over whatever the
        // platform build set.
        RemoteViews contentView = notificationBuilder.contentView;
        if (contentView != null) {
            notification.contentView = contentView;
        }
        if (style != null) {
            Objects.requireNonNull(notificationBuilder.style);
        }
        if (style != null) {
            Bundle bundle = notification.extras;
            // Style extras are added only when the built notification carries an extras bundle.
            if (bundle != null) {
                style.addExtras(bundle);
            }
        }
        return notification;
    }
    /**
     * Set from the constructor argument.
     */
    public String channelId;
    public int visibility = 0;
    public ArrayList<PersonCompat> people = new ArrayList<>();
}
