// Stand-in for the obsalio push SDK (not a public artifact): a plain push service that keeps the inbox and the events it is given and hands pushes to the app's handlers.
package com.obsalio;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonObject;
import com.huawei.hms.push.RemoteMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class Obsalio {
    private static final String TAG = "Obsalio";

    public static NMProviderComponent nmProviderComponent;

    private static ObsalioConfiguration configuration;
    private static String pushToken;
    private static ObsalioUser user;
    private static boolean popupPresentation;
    private static boolean appActive;
    private static final List<ObsalioPushObject> inbox = new ArrayList<>();
    private static final List<JsonObject> sentEvents = new ArrayList<>();

    private Obsalio() {
    }

    public static synchronized void init(ObsalioConfiguration config) {
        configuration = config;
        nmProviderComponent = config.providers.isEmpty() ? null : config.providers.get(0);
    }

    public static synchronized void updateUser(ObsalioUser newUser) {
        user = newUser;
    }

    public static synchronized void enablePopupPresentation() {
        popupPresentation = true;
    }

    static synchronized void setAppActive(boolean active) {
        appActive = active;
    }

    static synchronized boolean isAppActive() {
        return appActive;
    }

    static synchronized boolean isPopupPresentationEnabled() {
        return popupPresentation;
    }

    /** The app's context once init has run, else null. */
    static synchronized Context context() {
        return configuration == null ? null : configuration.context;
    }

    /** Keeps the event with its code and the user it was sent for. */
    public static void sendEvent(ObsalioEvent event) {
        JsonObject json = GsonUtil.getInstance().toJsonTree(event).getAsJsonObject();
        json.addProperty("eventCode", event.eventCode());
        synchronized (Obsalio.class) {
            if (user != null && user.getUserId() != null) json.addProperty("userId", user.getUserId());
            sentEvents.add(json);
            if (configuration != null && configuration.logging) Log.d(TAG, "event " + json);
        }
    }

    public static synchronized List<JsonObject> sentEvents() {
        return new ArrayList<>(sentEvents);
    }

    public static synchronized void onObsalioNewToken(String token) {
        pushToken = token;
    }

    public static synchronized String getPushToken() {
        return pushToken;
    }

    /**
     * Answers with the stored pushes that are not deleted and, unless asked for, not expired. As the
     * SDK's fetch does, it answers later, on the main thread.
     */
    public static void fetchInbox(ObsalioInboxFilter filter, ObsalioInbox.ObsalioInboxFetchCallback callback) {
        long now = System.currentTimeMillis();
        List<ObsalioPushObject> objects = new ArrayList<>();
        synchronized (Obsalio.class) {
            for (ObsalioPushObject object : inbox) {
                if (object.getInboxStatus() == ObsalioPushObject.STATUS_DELETED) continue;
                if (!filter.includeExpiredObjects && object.isExpired(now)) continue;
                objects.add(object);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onFetchInbox(new ObsalioInbox(objects), null));
    }

    static synchronized void removeFromInbox(Collection<ObsalioPushObject> objects) {
        inbox.removeAll(objects);
    }

    /**
     * A message with an "_nm" push object goes into the inbox; every message is then handed to the
     * SDK's push manager, which shows it or passes it on to the app.
     */
    public static void onObsalioPushMessageReceived(RemoteMessage message) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : message.getDataOfMap().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        ObsalioPushObject pushObject = PushObjectParser.parse(bundle);
        Context context;
        String senderId;
        synchronized (Obsalio.class) {
            if (pushObject != null) {
                pushObject.stampSendDate(System.currentTimeMillis());
                inbox.add(pushObject);
            }
            context = configuration == null ? null : configuration.context;
            senderId = configuration == null ? null : configuration.huaweiSenderId;
        }
        if (context != null) handToPushManager(context, senderId, bundle);
    }

    // The push manager is the SDK's own class in the app tree; it is looked up by name so that
    // this stand-in builds while that class is still held out of the build.
    private static void handToPushManager(Context context, String senderId, Bundle bundle) {
        try {
            Class<?> type = Class.forName("com.obsalio.PushManager");
            Object pushManager = type.getDeclaredConstructor().newInstance();
            type.getMethod("handlePushMessage", Context.class, String.class, Bundle.class)
                    .invoke(pushManager, context, senderId, bundle);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "push not handed on: " + e);
        }
    }
}
