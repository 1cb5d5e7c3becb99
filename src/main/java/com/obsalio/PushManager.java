/*
 * Turns incoming push bundles into system notifications, popups, in-app messages, config refreshes
 * or plain broadcasts, and handles the later taps, button clicks and dismissals on them.
 * handlePushMessage parses the bundle and branches on the push type. For visible notifications a
 * builder is created, then a thumbnail and a large icon are loaded before a style is chosen, and
 * each style ends by posting through the notification helper or by handing off to the carousel
 * manager or banner worker. All shared state and all work go through the NMSDKModule accessors.
 * registerPush stores the sender id before requesting a token, and the token result comes back
 * through onPushTokenReceived to handlePushToken.
 */
package com.obsalio;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.ActionRouter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PushManager {

    /**
     * Bundles with this key are parsed as pushes of this SDK, and its string value is logged as
     * JSON; bundles without it are only rebroadcast.
     */
    public static final String KEY_PUSH_DATA = "_nm";
    public static final String KEY_TOKEN = "key.token";
    public static final String KEY_SENDER_ID = "key.sender.id";
    public static final String KEY_CLICKED_BUTTON_INDEX = "key.clicked.button.index";
    public static final int PUSH_STATE_SOURCE_SYSTEM = 0;
    public static final int PUSH_STATE_SOURCE_APP = 1;

    public static final PushManager.Companion Companion = new PushManager.Companion(null);

    /**
     * Source retention means the annotation is gone after compilation and cannot be read at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushStateSource {
    }

    /**
     * The popup and a callback bound to the same popup and context go to the state manager
     * together; the boolean passed to that callback decides whether the popup's action runs.
     */
    public void handlePopup(final Context context, final Popup tempPopup) {
        NMSDKModule.getStateManager().putPopup(tempPopup, new PopupPresentationCallback(tempPopup, context));
    }

    /**
     * The whole push object is serialized to a JSON string for the worker along with the original
     * bundle; the notification builder is not used on this path.
     */
    private void applyStyleBanner(final Context context, final ObsalioPushObject nPo, final Bundle bundle) {
        String json = GsonUtil.getInstance().toJson(nPo);
        NMBannerWorker.Companion.createAndStart(context, json, bundle);
    }

    private void applyStyleBigPicture(final Context context, final ObsalioPushStyle pushStyle, final NotificationCompat.Builder builder, final ObsalioPushObject nPo) {
        final NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        String bigContentTitle = pushStyle.getBigContentTitle();
        // A null or empty title leaves the style's big title unset.
        if (bigContentTitle != null && bigContentTitle.length() != 0) {
            bigPictureStyle.setBigContentTitle(pushStyle.getBigContentTitle());
        }
        // Without a sub text, the content text is used as summary
        String subText = pushStyle.getSubText();
        if (subText == null || subText.length() == 0) {
            bigPictureStyle.setSummaryText(pushStyle.getContentText());
        }

        // The notification is posted only from these callbacks. If the image fails, the same
        // builder falls back to the big text style, so the push still appears without a picture.
        // Returning false from both lets Glide go on with its normal handling of the target.
        NMSDKModule.getImageFetcher().loadImage(pushStyle.getBigPicturePath(), new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                bigPictureStyle.bigPicture(resource);
                builder.setStyle(bigPictureStyle);
                notifyManager(nPo, builder);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                NMSDKModule.getLogger().d("Push image cannot be downloaded. Simple text push will be shown!");
                applyStyleBigText(context, pushStyle, builder, nPo);
                return false;
            }
        });
    }

    private void applyStyleBigText(final Context context, final ObsalioPushStyle pushStyle, final NotificationCompat.Builder builder, final ObsalioPushObject nPo) {
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        String bigContentTitle = pushStyle.getBigContentTitle();
        if (bigContentTitle != null && bigContentTitle.length() != 0) {
            bigTextStyle.setBigContentTitle(pushStyle.getBigContentTitle());
        }

        // A null or empty big text falls back to the short content text, so the expanded view is
        // never left without text.
        String bigContentText = pushStyle.getBigContentText();
        if (bigContentText != null && bigContentText.length() != 0) {
            bigTextStyle.bigText(pushStyle.getBigContentText());
        } else {
            bigTextStyle.bigText(pushStyle.getContentText());
        }

        // The style must be set before notifyManager, because the notification is built from the
        // builder at that moment.
        builder.setStyle(bigTextStyle);
        notifyManager(nPo, builder);
    }

    private void applyStyleCarousel(final Bundle bundle, final Context c, final ObsalioPushObject nPo, final NotificationCompat.Builder builder) {
        // Nothing here posts the notification; once the images are loaded, the callback hands the
        // bundle and builder to the carousel manager.
        NMSDKModule.getImageFetcher().loadCarousel(nPo.getPushStyle().getCarouselObjects(),
                () -> NMSDKModule.getCarouselManager().build(bundle, builder));

    }

    /**
     * Same flow as the carousel style, sharing the same carousel object list and manager; only the
     * image fetcher method differs.
     */
    private void applyStyleSlider(final Bundle bundle, final Context c, final ObsalioPushObject nPo, final NotificationCompat.Builder builder) {
        NMSDKModule.getImageFetcher().loadSlider(nPo.getPushStyle().getCarouselObjects(),
                () -> NMSDKModule.getCarouselManager().build(bundle, builder));

    }

    private void applyStyleProductDiscovery(final Bundle bundle, final Context c, final ObsalioPushObject nPo, final NotificationCompat.Builder builder) {
        // The list is checked again when loading completes; if it is null or empty, build is not
        // called and this path shows nothing.
        NMSDKModule.getImageFetcher().loadProductDiscovery(nPo.getPushStyle().getCarouselObjects(), () -> {
            List<ObsalioCarouselObject> carouselObjects = nPo.getPushStyle().getCarouselObjects();
            if (carouselObjects != null && !carouselObjects.isEmpty()) {
                NMSDKModule.getCarouselManager().build(bundle, builder);
            }
        });
    }

    /**
     * Style numbers map as 0 big text, 1 big picture, 2 slider, 3 carousel, 4 product discovery, 5
     * banner; any other value, for example 7, also falls back to big text. The style object is
     * non-null here because the basic notification step checked it first.
     */
    private void applyStyleToNotificationAndNotifyManager(Bundle bundle, Context context, ObsalioPushObject nPo, NotificationCompat.Builder builder) {
        ObsalioPushStyle pushStyle = nPo.getPushStyle();
        switch (pushStyle.getPushStyle()) {
            case 0:
                applyStyleBigText(context, pushStyle, builder, nPo);
                return;
            case 1:
                applyStyleBigPicture(context, pushStyle, builder, nPo);
                return;
            case 2:
                applyStyleSlider(bundle, context, nPo, builder);
                return;
            case 3:
                applyStyleCarousel(bundle, context, nPo, builder);
                return;
            case 4:
                applyStyleProductDiscovery(bundle, context, nPo, builder);
                return;
            case 5:
                applyStyleBanner(context, nPo, bundle);
                return;
            default:
                applyStyleBigText(context, pushStyle, builder, nPo);
                return;
        }
    }

    /**
     * The Notification is built at call time, so later changes to the builder are not reflected.
     */
    private void notifyManager(ObsalioPushObject nPo, NotificationCompat.Builder builder) {
        NMSDKModule.getNotificationHelper().showNotification(nPo, builder.build());
    }

    /**
     * A null push object or action makes the whole call a no-op. Otherwise the system notification
     * with this instance id is cancelled first, so it disappears even when no action runs
     * afterwards.
     */
    public void handlePushButtonClicked(final Context context, ObsalioPushObject pushObject, ObsalioInteractiveAction action, int pushInstanceId) {
        if ((pushObject != null) && (action != null)) {
            Object systemService = context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The instanceof guard turns an unexpected service type into null, and then cancelling
            // is skipped.
            NotificationManager notificationManager = (android.app.NotificationManager) (systemService instanceof NotificationManager ? systemService : null);

            if (notificationManager != null)
                notificationManager.cancel(pushInstanceId);

            // The push ids are recorded in the state manager before the branch, so this happens in
            // every case.
            NMSDKModule.getStateManager().updatePushIdAndPushInstanceId(pushObject.getPushId(), pushObject.getPushInstanceId());

            // Missing identifiers or an empty device id take the first branch. There, work happens
            // only if the SDK is not started: actions the action manager allows in the background
            // send the open event and run at once, and any other action only opens the app. With
            // no device id and a started SDK, only the id update and the log below happen.
            if (NMSDKModule.getStateManager().getIdentifiers() == null ||
                    (NMSDKModule.getStateManager().getIdentifiers().getDeviceId() == null || (NMSDKModule.getStateManager().getIdentifiers().getDeviceId().length() == 0))) {
                if (!NMSDKModule.getStateManager().isSDKStarted()) {

                    if (NMSDKModule.getActionManager().shouldHandleNotificationInBackground(action.getAction())) {
                        NMSDKModule.getRequestSender().sendEvent(new EventPushOpen(pushObject.getPushId(), pushObject.getPushInstanceId(), action.getId()));
                        NMSDKModule.getActionManager().performAction(context, action.getAction());
                        NMSDKModule.getNotificationHelper().cancelNotification(pushInstanceId, false);
                    } else {
                        NMSDKModule.getActionManager().openApp(context);
                    }

                }
            } else {
                // With a device id present, the open event carries the button's action id, the
                // action runs, the notification is cancelled, and the waiting push object is set
                // to null with a 1000 ms delay.
                NMSDKModule.getRequestSender().sendEvent(new EventPushOpen(pushObject.getPushId()
                        , pushObject.getPushInstanceId(), action.getId()));
                NMSDKModule.getActionManager().performAction(context, action.getAction());
                NMSDKModule.getNotificationHelper().cancelNotification(pushInstanceId, false);
                NMSDKModule.getStateManager().setWaitingPushObjectDelayed(null, 1000L);
            }

            NMSDKModule.getLogger().d("Send push opened event for action button click.");

        } else {
            return;

        }
    }

    /**
     * A null push object is ignored. Otherwise the dismiss event is sent, cached images for this
     * push id are cleared, and the notification is cancelled.
     */
    public void handlePushDismiss(ObsalioPushObject pushObject, int pushInstanceId) {
        if (pushObject != null) {
            NMSDKModule.getRequestSender().sendEvent(new EventPushDismiss(pushObject.getPushId()));
            NMSDKModule.getImageFetcher().clearImages(pushObject.getPushId());
            NMSDKModule.getNotificationHelper().cancelNotification(pushInstanceId, false);
            NMSDKModule.getLogger().d("Send push dismissed event.");

        }
    }

    public void handlePushMessage(Context context, final String senderId, Bundle bundle) {
        // A bundle with the key that the parser cannot turn into an object is dropped silently; it
        // is not even rebroadcast.
        if (bundle.containsKey(KEY_PUSH_DATA)) {
            final ObsalioPushObject nPo = PushObjectParser.parse(bundle);
            if (nPo != null) {
                NMSDKModule.getLogger().json(bundle.getString(KEY_PUSH_DATA));

                // Deduplication compares only with the last shown id. Pushes A then A drop the
                // second, but A, B, A shows the third again, because the stored id is B by then.
                if (nPo.isShowOnce()) {
                    if (!Intrinsics.areEqual(NMSDKModule.getStateManager().getLastShownPushId(), nPo.getPushId())) {
                        NMSDKModule.getStateManager().setLastShownPushId(nPo.getPushId());
                    } else {
                        return;
                    }
                }

                // The receive event is sent before dispatching on type, so pushes later dropped,
                // such as popups during a force popup or unknown types, still report delivery.
                if (nPo.isDeliveryRequested()) {
                    NMSDKModule.getRequestSender().sendEvent(new EventPushReceive(nPo.getPushId()));
                    NMSDKModule.getLogger().d("Send push received event.");

                }

                // Types 1 and 2 become notifications, 3 and 14 popups, with 14 passing true as the
                // last popup argument. Type 6 is only broadcast, 8 may refresh config, 10 is an
                // in-app message, 11 a local notification, 12 a popup with a fixed action, and 13
                // a force popup; all others are ignored.
                switch (nPo.getPushType()) {
                    case 1:
                    case 2:
                        NMSDKModule.getStateManager().updatePushIdAndPushInstanceId(nPo.getPushId(), nPo.getPushInstanceId());
                        createBasicNotificationAndCallApplyStyle(context, bundle, nPo);
                        sendPushReceivedBroadcast(context, senderId, bundle);
                        NMSDKModule.getLogger().d("Show push notification.");
                        return;
                    case 3:
                    case 14:
                        // While a force popup is active, types 3, 14 and 12 are dropped without a
                        // popup.
                        if (NMSDKModule.getStateManager().isForcePopupActive()) {
                            return;
                        }

                        handlePopup(context, new Popup(nPo.getPushId(), nPo.getPushInstanceId(),
                                nPo.getPushAction(), nPo.getPopupExpirationTime(), nPo.getPushType() == 14));
                        return;
                    case 6:
                        sendPushReceivedBroadcast(context, senderId, bundle);
                        NMSDKModule.getLogger().d("Silent push received.");
                        return;
                    case 8:
                        // The config is refreshed only for a strictly newer version; an equal
                        // version, for example 5 against 5, does nothing.
                        if (NMSDKModule.getStateManager().getAppConfigVersion() < nPo.getAppConfigVersion()) {
                            NMSDKModule.getRequestSender().refreshConfig();
                        }

                        NMSDKModule.getLogger().d("Config push received.");
                        return;
                    case 10:
                        // The message is always handed to the state manager first; it is presented
                        // immediately only when the app is active, UI presentation is allowed, and
                        // no in-app message is already presenting.
                        final InAppMessage message = new InAppMessage(nPo.getInAppMessageAction(), nPo.getPushId(),
                                nPo.getPushInstanceId(), nPo.getPushAction(), nPo.getPopupExpirationTime());
                        NMSDKModule.getStateManager().putInAppMessage(message);
                        if (NMSDKModule.getStateManager().isAppActive() && NMSDKModule.getStateManager().getAllowUIPresentation() &&
                                !NMSDKModule.getInAppMessageManager().isPresenting()) {
                            NMSDKModule.getInAppMessageManager().present(context, message);
                            NMSDKModule.getLogger().d("Present in-app message.");

                        } else {
                            NMSDKModule.getLogger().d("Store in-app message for future presentation.");
                        }
                        return;
                    case 11:
                        NMSDKModule.getNotificationHelper().handleLocalNotification(nPo);
                        return;
                    case 12:
                        if (NMSDKModule.getStateManager().isForcePopupActive()) {
                            return;
                        }

                        final JsonObject jsonObject = new JsonObject();
                        // The push's own action is replaced by a fixed action object with the
                        // single property "at" set to 6.
                        jsonObject.addProperty("at", 6);
                        handlePopup(context, new Popup(nPo.getPushId(), nPo.getPushInstanceId(),
                                jsonObject, nPo.getPopupExpirationTime(), false));
                        return;
                    case 13:
                        // Type 13 does not check the force flag itself, so its popup is always
                        // queued, even when another force popup is active. dismissCancel is added
                        // to the action JSON before the popup is created, and the flag is set only
                        // afterwards, so later types 3, 12 and 14 are skipped.
                        NMSDKModule.getLogger().i("Force update dialog in progress, other popup dialogs will be skipped.");
                        final JsonObject pushAction = nPo.getPushAction();
                        pushAction.addProperty("dismissCancel", Boolean.TRUE);
                        handlePopup(context, new Popup(nPo.getPushId(), nPo.getPushInstanceId(),
                                pushAction, nPo.getPopupExpirationTime(), false));
                        NMSDKModule.getStateManager().setForcePopupActive(true);
                        return;
                    default:
                        return;
                }
            }
        } else {
            sendPushReceivedBroadcast(context, senderId, bundle);
        }
    }

    private void sendPushReceivedBroadcast(Context context, String senderId, Bundle data) {
        // The copy constructor keeps the caller's bundle free of the added sender id.
        Bundle bundle = new Bundle(data);
        bundle.putString(KEY_SENDER_ID, senderId);
        final Intent intent = new Intent("com.obsalio.push.intent.RECEIVE");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        // Restricting the package keeps the broadcast within the app's own receivers.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * A notification is built only when a style exists and its content text is non-empty;
     * otherwise nothing is posted, though the caller still broadcasts and logs.
     */
    private void createBasicNotificationAndCallApplyStyle(final Context context, final Bundle data, final ObsalioPushObject pushObject) {
        final ObsalioPushStyle n = pushObject.getPushStyle();
        if (n != null) {
            String contentText = n.getContentText();
            if (contentText != null && contentText.length() != 0) {
                final NotificationCompat.Builder builder = NMSDKModule.getNotificationHelper().createBuilder(data, pushObject);
                String thumbnailPath = n.getThumbnailPath();
                if (thumbnailPath != null && thumbnailPath.length() != 0) {
                    // A failed thumbnail does not stop the chain. Both callbacks move on to the
                    // large icon step, and only success sets the large icon.
                    NMSDKModule.getImageFetcher().loadThumbnail(n.getThumbnailPath(), new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            builder.setLargeIcon(resource);
                            checkBigPictureAndContinue(context, data, pushObject, builder);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            checkBigPictureAndContinue(context, data, pushObject, builder);
                            return false;
                        }
                    });

                } else {
                    checkBigPictureAndContinue(context, data, pushObject, builder);
                }
            }
        }
    }

    /**
     * Second step of the chain after the thumbnail: the style is chosen once the large icon load
     * has finished, or at once when there is no icon path.
     */
    private void checkBigPictureAndContinue(final Context context, final Bundle data, final ObsalioPushObject pushObject, final NotificationCompat.Builder builder) {
        final ObsalioPushStyle n = pushObject.getPushStyle();
        String largeIconPath = n.getLargeIconPath();
        if (largeIconPath != null && largeIconPath.length() != 0) {
            // The style is applied whether or not the large icon could be loaded
            NMSDKModule.getImageFetcher().loadLargeIcon(n.getLargeIconPath(), new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    applyStyleToNotificationAndNotifyManager(data, context, pushObject, builder);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    applyStyleToNotificationAndNotifyManager(data, context, pushObject, builder);
                    return false;
                }
            });
        } else {
            applyStyleToNotificationAndNotifyManager(data, context, pushObject, builder);
        }
    }

    /**
     * Only push types 1 and 2 do anything; every other type returns at once.
     */
    public void handlePushObject(final Context context, final ObsalioPushObject pushObject) {
        switch (pushObject.getPushType()) {
            case 1:
                NMSDKModule.getActionManager().performAction(context, pushObject.getPushAction());
                return;
            case 2:
                final List<ObsalioInteractiveAction> interactiveActions = pushObject.getInteractiveActions();
                // Without interactive actions, type 2 behaves like type 1 and runs the push action
                // directly.
                if (interactiveActions == null || interactiveActions.isEmpty()) {
                    NMSDKModule.getActionManager().performAction(context, pushObject.getPushAction());
                    return;
                } else {
                    final ObsalioPushStyle pushStyle = pushObject.getPushStyle();
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    String contentTitle = pushStyle.getContentTitle();
                    if (contentTitle != null && contentTitle.length() != 0) {
                        dialog.setTitle(pushStyle.getContentTitle());
                    }
                    // The dialog prefers the big text and falls back to the short content text
                    // when the big text is null or empty.
                    String bigContentText = pushStyle.getBigContentText();
                    if (bigContentText != null && bigContentText.length() != 0) {
                        dialog.setMessage(pushStyle.getBigContentText());
                    } else {
                        dialog.setMessage(pushStyle.getContentText());
                    }
                    final ObsalioInteractiveAction n = interactiveActions.get(0);
                    dialog.setPositiveButton(n.getActionTitle(), (dialog1, which) -> onInteractiveActionClick(context, n, pushObject, dialog1, which));

                    // The second button appears only when there are exactly two actions. With
                    // three or more, only the first action gets a button.
                    if (interactiveActions.size() == 2) {
                        final ObsalioInteractiveAction n2 = interactiveActions.get(1);
                        // This button runs the action and then sends the open event, the same
                        // order as onInteractiveActionClick uses for the first button.
                        dialog.setNegativeButton(n2.getActionTitle(), (dialog2, which) -> {
                            NMSDKModule.getActionManager().performAction(context, n2.getAction());
                            NMSDKModule.getRequestSender().sendEvent(new EventPushOpen(pushObject.getPushId(), pushObject.getPushInstanceId(), n2.getId()));
                        });
                    }
                    dialog.show();
                }
                return;
            default:
                return;
        }
    }

    // Result of the device token request made in registerPush(); a non-empty error is reported instead of a token
    public static void onPushTokenReceived(PushManager pushManager, Context context, String token, String error) {
        // On error, the token is neither stored nor broadcast; the error is sent as a log event
        // tagged "token" and logged.
        if (error != null && error.length() != 0) {
            NMSDKModule.getRequestSender().sendEvent(new ObsalioLogEvent("token", error));
            NMSDKModule.getLogger().e(error);
            return;
        }

        // The stored sender id is passed, so the sender check in handlePushToken always matches,
        // and with force false the token is registered only if it differs from the stored one.
        pushManager.handlePushToken(context, NMSDKModule.getStateManager().getPushSenderId(), token, false);
    }

    // Handles a click on an interactive action button of the push dialog
    public static void onInteractiveActionClick(Context context, ObsalioInteractiveAction n, ObsalioPushObject pushObject, DialogInterface dialogInterface, int i) {
        // The action runs before the open event is sent; the dialog arguments are not used.
        NMSDKModule.getActionManager().performAction(context, n.getAction());
        NMSDKModule.getRequestSender().sendEvent(new EventPushOpen(pushObject.getPushId(), pushObject.getPushInstanceId(), n.getId()));
    }

    /**
     * Uses the same device id and SDK-started gating as a button click, but does not cancel a
     * notification. Instead it clears the cached images for the push, and a null push object does
     * nothing.
     */
    public void handlePushOpen(Context context, ObsalioPushObject nPo) {
        if (nPo != null) {
            NMSDKModule.getStateManager().updatePushIdAndPushInstanceId(nPo.getPushId(), nPo.getPushInstanceId());

            if (NMSDKModule.getStateManager().getIdentifiers() == null ||
                    (NMSDKModule.getStateManager().getIdentifiers().getDeviceId() == null || (NMSDKModule.getStateManager().getIdentifiers().getDeviceId().length() == 0))) {
                if (!NMSDKModule.getStateManager().isSDKStarted()) {

                    if (NMSDKModule.getActionManager().shouldHandleNotificationInBackground(nPo.getPushAction())) {
                        NMSDKModule.getRequestSender().sendEvent(new EventPushOpen(nPo.getPushId()
                                , nPo.getPushInstanceId(), null, 4, null));
                        NMSDKModule.getActionManager().performAction(context, nPo.getPushAction());
                        NMSDKModule.getImageFetcher().clearImages(nPo.getPushId());
                    } else {
                        NMSDKModule.getActionManager().openApp(context);
                    }
                }
            } else {
                NMSDKModule.getRequestSender().sendEvent(new EventPushOpen(nPo.getPushId()
                        , nPo.getPushInstanceId(), null, 4, null));
                NMSDKModule.getActionManager().performAction(context, nPo.getPushAction());
                NMSDKModule.getImageFetcher().clearImages(nPo.getPushId());
                NMSDKModule.getStateManager().setWaitingPushObjectDelayed(null, 1000L);
            }
        } else {
            return;
        }
    }

    /**
     * Unlike the other open handlers, there is nothing more to do when the carousel list is null.
     * carouselIndex must be within the list's bounds, or get throws. The push style must be
     * non-null.
     */
    public void handleCarouselPushOpen(Context context, ObsalioPushObject nPo, int pushInstanceId, int carouselIndex) {
        ObsalioCarouselObject carouselObject;
        if (nPo != null) {
            Object systemService = context.getSystemService("notification");

            NotificationManager notificationManager = (android.app.NotificationManager) (systemService instanceof NotificationManager ? systemService : null);

            if (notificationManager != null)
                notificationManager.cancel(pushInstanceId);

            NMSDKModule.getStateManager().updatePushIdAndPushInstanceId(nPo.getPushId(), nPo.getPushInstanceId());

            List<ObsalioCarouselObject> carouselObjects = nPo.getPushStyle().getCarouselObjects();
            if (carouselObjects == null) {
                carouselObject = null;
            } else {
                carouselObject = carouselObjects.get(carouselIndex);
            }

            if (carouselObject != null) {
                // Same gating as the other open handlers: with no device id, work happens only if
                // the SDK is not started, and actions that cannot run in the background just open
                // the app.
                if (NMSDKModule.getStateManager().getIdentifiers() == null ||
                        (NMSDKModule.getStateManager().getIdentifiers().getDeviceId() == null || (NMSDKModule.getStateManager().getIdentifiers().getDeviceId().length() == 0))) {
                    if (!NMSDKModule.getStateManager().isSDKStarted()) {

                        if (NMSDKModule.getActionManager().shouldHandleNotificationInBackground(carouselObject.getAction())) {
                            NMSDKModule.getRequestSender().sendEvent(new EventPushOpen(nPo.getPushId(), nPo.getPushInstanceId(), carouselObject.getId()));
                            NMSDKModule.getActionManager().performAction(context, carouselObject.getAction());
                            NMSDKModule.getImageFetcher().clearImages(nPo.getPushId());

                            NMSDKModule.getNotificationHelper().cancelNotification(pushInstanceId, false);
                        } else {
                            NMSDKModule.getActionManager().openApp(context);
                        }

                    }
                } else {
                    NMSDKModule.getRequestSender().sendEvent(new EventPushOpen(nPo.getPushId()
                            , nPo.getPushInstanceId(), carouselObject.getId()));
                    NMSDKModule.getActionManager().performAction(context, carouselObject.getAction());
                    NMSDKModule.getImageFetcher().clearImages(nPo.getPushId());

                    NMSDKModule.getNotificationHelper().cancelNotification(pushInstanceId, false);
                    NMSDKModule.getStateManager().setWaitingPushObjectDelayed(null, 1000L);
                    // Both the waiting push object and the waiting carousel index are set to null
                    // after the same 1000 ms delay.
                    NMSDKModule.getStateManager().setWaitingCarouselObjectIndexDelayed(null, 1000L);
                }

                NMSDKModule.getLogger().d("Send carousel push opened event.");
            } else {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * A null or empty token is logged and returns before the broadcast, so receivers never see an
     * empty token.
     */
    public void handlePushToken(Context context, String senderId, String token, boolean force) {
        Bundle data;
        if (token == null || token.length() == 0) {
            NMSDKModule.getLogger().e("Received empty Push Token.");
            return;
        }

        // && binds tighter than ||, so force alone is enough. Without force, the token is stored
        // and registered only when the sender id matches the stored one and the token changed: the
        // same sender with the same token skips registration, but the broadcast below is still
        // sent.
        if (force || Intrinsics.areEqual(senderId, NMSDKModule.getStateManager().getPushSenderId())
                && !Intrinsics.areEqual(token, NMSDKModule.getStateManager().getPushToken())) {
            String concat = Intrinsics.stringPlus("Registration succeeded.\nToken = ", token);
            NMSDKModule.getLogger().d(concat);

            NMSDKModule.getStateManager().setPushToken(token);
            NMSDKModule.getRequestSender().registerToken(token);
        }

        // The register broadcast goes out for every non-empty token, whether or not it was
        // registered, and is limited to the app's own package.
        data = new Bundle();
        data.putString(KEY_SENDER_ID, senderId);
        data.putString(KEY_TOKEN, token);

        final Intent intent = new Intent("com.obsalio.push.intent.REGISTER");
        intent.putExtras(data);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * The sender id is stored before the provider check, so it persists even when the token
     * request cannot start.
     */
    public void registerPush(final Context context, final String senderId) {
        NMSDKModule.getStateManager().setPushSenderId(senderId);
        NMProviderComponent nmProviderComponent = Obsalio.nmProviderComponent;
        if (nmProviderComponent == null) {
            String s = "Obsalio Provider component not found!! -registerPush() was failed";
            NMSDKModule.getLogger().e(s);
            return;
        }

        // The ActionRouter holds this manager and the context, and receives the token result.
        nmProviderComponent.getDeviceToken(senderId, new ActionRouter(this, context, 25));
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();

        }
    }
}
