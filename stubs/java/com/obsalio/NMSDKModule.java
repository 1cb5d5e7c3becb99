// Stand-in for the obsalio push SDK (not a public artifact): the SDK's service locator, with plain state, log, request, image and notification parts that PushManager runs through.
package com.obsalio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds one instance of each SDK part, created when the class loads and handed out by static
 * getters, so all callers share the same state, logger, request, image, notification, carousel and
 * in-app parts. Parts that need a context read Obsalio.context(), so Obsalio.init must run first:
 * createBuilder and showNotification use the context without a null check, while image loads
 * report failure without one. The push instance id is both the notification id and the
 * PendingIntent request code, so a push that repeats an instance id replaces the earlier
 * notification. Carousel, slider and product-discovery loads run their callback at once.
 */
public final class NMSDKModule {
    static final String CHANNEL_ID = "obsalio_push";

    private static final StateManager stateManager = new StateManager();
    private static final Logger logger = new Logger();
    private static final ActionManager actionManager = new ActionManager();
    private static final RequestSender requestSender = new RequestSender();
    private static final ImageFetcher imageFetcher = new ImageFetcher();
    private static final NotificationHelper notificationHelper = new NotificationHelper();
    private static final CarouselManager carouselManager = new CarouselManager();
    private static final InAppMessageManager inAppMessageManager = new InAppMessageManager();

    private NMSDKModule() {
    }

    public static StateManager getStateManager() {
        return stateManager;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static ActionManager getActionManager() {
        return actionManager;
    }

    public static RequestSender getRequestSender() {
        return requestSender;
    }

    public static ImageFetcher getImageFetcher() {
        return imageFetcher;
    }

    public static NotificationHelper getNotificationHelper() {
        return notificationHelper;
    }

    public static CarouselManager getCarouselManager() {
        return carouselManager;
    }

    public static InAppMessageManager getInAppMessageManager() {
        return inAppMessageManager;
    }

    /** The device's ids as the SDK knows them once it is started. */
    public static final class Identifiers {
        private final String deviceId;

        Identifiers(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }

    /** What the SDK remembers between pushes: token, sender, last ids, stored popups and messages. */
    public static final class StateManager {
        private String pushSenderId;
        private String pushToken;
        private String lastShownPushId;
        private String pushId;
        private int pushInstanceId;
        private boolean forcePopupActive;
        private int appConfigVersion;
        private final List<Popup> popups = new ArrayList<>();
        private final List<InAppMessage> inAppMessages = new ArrayList<>();

        /** Keeps the popup and answers at once whether it may still be shown (not expired). */
        public void putPopup(Popup popup, Function1<? super Boolean, Unit> callback) {
            synchronized (this) {
                popups.add(popup);
            }
            callback.invoke(!popup.isExpired(System.currentTimeMillis()));
        }

        public synchronized void putInAppMessage(InAppMessage message) {
            inAppMessages.add(message);
        }

        public synchronized void updatePushIdAndPushInstanceId(String pushId, int pushInstanceId) {
            this.pushId = pushId;
            this.pushInstanceId = pushInstanceId;
        }

        /** Null until the SDK is started with a context. */
        public Identifiers getIdentifiers() {
            Context context = Obsalio.context();
            if (context == null) return null;
            return new Identifiers(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        }

        public boolean isSDKStarted() {
            return Obsalio.context() != null;
        }

        public boolean isAppActive() {
            return Obsalio.isAppActive();
        }

        public boolean getAllowUIPresentation() {
            return Obsalio.isPopupPresentationEnabled();
        }

        /** The pending push object is not kept by this stand-in, so clearing it only drops the last push id. */
        public synchronized void setWaitingPushObjectDelayed(ObsalioPushObject pushObject, long delayMillis) {
            if (pushObject == null) pushId = null;
        }

        public void setWaitingCarouselObjectIndexDelayed(Integer index, long delayMillis) {
        }

        public synchronized String getLastShownPushId() {
            return lastShownPushId;
        }

        public synchronized void setLastShownPushId(String lastShownPushId) {
            this.lastShownPushId = lastShownPushId;
        }

        public synchronized boolean isForcePopupActive() {
            return forcePopupActive;
        }

        public synchronized void setForcePopupActive(boolean forcePopupActive) {
            this.forcePopupActive = forcePopupActive;
        }

        public synchronized int getAppConfigVersion() {
            return appConfigVersion;
        }

        public synchronized String getPushSenderId() {
            return pushSenderId;
        }

        public synchronized void setPushSenderId(String pushSenderId) {
            this.pushSenderId = pushSenderId;
        }

        public synchronized String getPushToken() {
            return pushToken;
        }

        public synchronized void setPushToken(String pushToken) {
            this.pushToken = pushToken;
        }
    }

    public static final class Logger {
        private static final String TAG = "Obsalio";

        public void d(String message) {
            Log.d(TAG, message);
        }

        public void i(String message) {
            Log.i(TAG, message);
        }

        public void e(String message) {
            Log.e(TAG, message);
        }

        public void json(String json) {
            Log.d(TAG, String.valueOf(json));
        }
    }

    /** There is no obsalio server: events are kept by Obsalio, the registered token here. */
    public static final class RequestSender {
        private String registeredToken;

        public void sendEvent(ObsalioEvent event) {
            Obsalio.sendEvent(event);
        }

        public synchronized void registerToken(String token) {
            registeredToken = token;
        }

        public synchronized String getRegisteredToken() {
            return registeredToken;
        }

        public void refreshConfig() {
            logger.d("No config server in this stand-in; config not refreshed.");
        }
    }

    /** Loads push images with Glide; carousel cards carry no image here, so their loads finish at once. */
    public static final class ImageFetcher {
        public void loadImage(String url, RequestListener<Bitmap> listener) {
            Context context = Obsalio.context();
            if (context == null) {
                listener.onLoadFailed(null, url, null, true);
                return;
            }
            Glide.with(context).asBitmap().load(url).listener(listener).submit();
        }

        public void loadThumbnail(String url, RequestListener<Bitmap> listener) {
            loadImage(url, listener);
        }

        public void loadLargeIcon(String url, RequestListener<Bitmap> listener) {
            loadImage(url, listener);
        }

        public void loadCarousel(List<ObsalioCarouselObject> objects, Runnable onLoaded) {
            onLoaded.run();
        }

        public void loadSlider(List<ObsalioCarouselObject> objects, Runnable onLoaded) {
            onLoaded.run();
        }

        public void loadProductDiscovery(List<ObsalioCarouselObject> objects, Runnable onLoaded) {
            onLoaded.run();
        }

        public void clearImages(String pushId) {
        }
    }

    /** Builds, posts and cancels the push notifications; a tap opens the app with the push's data. */
    public static final class NotificationHelper {
        public NotificationCompat.Builder createBuilder(Bundle data, ObsalioPushObject pushObject) {
            Context context = Obsalio.context();
            ObsalioPushStyle style = pushObject.getPushStyle();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) intent = new Intent().setPackage(context.getPackageName());
            if (data != null) intent.putExtras(data);
            PendingIntent contentIntent = PendingIntent.getActivity(context, pushObject.getPushInstanceId(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            return new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                    .setContentTitle(style == null ? null : style.getContentTitle())
                    .setContentText(style == null ? null : style.getContentText())
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
        }

        public void showNotification(ObsalioPushObject pushObject, android.app.Notification notification) {
            Context context = Obsalio.context();
            if (Build.VERSION.SDK_INT >= 26) {
                context.getSystemService(NotificationManager.class).createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationManagerCompat.from(context).notify(pushObject.getPushInstanceId(), notification);
        }

        public void cancelNotification(int pushInstanceId, boolean keepImages) {
            Context context = Obsalio.context();
            if (context != null) NotificationManagerCompat.from(context).cancel(pushInstanceId);
        }

        /** A local notification push is shown when it arrives. */
        public void handleLocalNotification(ObsalioPushObject pushObject) {
            if (pushObject.getPushStyle() == null) return;
            showNotification(pushObject, createBuilder(null, pushObject).build());
        }
    }

    /** Carousel and slider layouts are not rebuilt: the push is posted with the builder's own texts. */
    public static final class CarouselManager {
        public void build(Bundle data, NotificationCompat.Builder builder) {
            ObsalioPushObject pushObject = PushObjectParser.parse(data);
            if (pushObject != null) notificationHelper.showNotification(pushObject, builder.build());
        }
    }

    /** Presents an in-app message by running its action. */
    public static final class InAppMessageManager {
        private boolean presenting;

        public synchronized boolean isPresenting() {
            return presenting;
        }

        public void present(Context context, InAppMessage message) {
            synchronized (this) {
                presenting = true;
            }
            try {
                actionManager.performAction(context, message.getAction());
            } finally {
                synchronized (this) {
                    presenting = false;
                }
            }
        }
    }
}
