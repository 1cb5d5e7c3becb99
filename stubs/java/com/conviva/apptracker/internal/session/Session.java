// Stand-in for the Conviva app tracker's session (conviva-android-tracker not served): a session id, index and user id kept per namespace in shared preferences; a new session starts after the foreground or background timeout passes without events.
package com.conviva.apptracker.internal.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.conviva.apptracker.internal.utils.NotificationCenter;
import com.conviva.apptracker.payload.SelfDescribingJson;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class Session {
    private static final Map<String, Session> instances = new HashMap<>();

    private final SharedPreferences prefs;
    private final Runnable[] callbacks;
    private long foregroundTimeout;
    private long backgroundTimeout;
    private volatile boolean isSuspended;
    private volatile boolean isBackground;
    private boolean newSessionRequested;
    private String sessionId;
    private String previousSessionId;
    private int sessionIndex;
    private final String userId;
    private String firstEventId;
    private long firstEventTimestamp;
    private long lastAccess;
    private final NotificationCenter.FunctionalObserver lifecycleObserver = notification -> {
        Object isForeground = notification.get("isForeground");
        if (isForeground instanceof Boolean) isBackground = !(Boolean) isForeground;
    };

    private Session(Context context, long foregroundTimeout, long backgroundTimeout, TimeUnit unit, String namespace, Runnable[] callbacks) {
        this.prefs = context.getSharedPreferences("conviva_session_vars_" + namespace, Context.MODE_PRIVATE);
        this.foregroundTimeout = unit.toMillis(foregroundTimeout);
        this.backgroundTimeout = unit.toMillis(backgroundTimeout);
        this.callbacks = callbacks;
        this.sessionId = prefs.getString("sessionId", null);
        this.previousSessionId = prefs.getString("previousSessionId", null);
        this.sessionIndex = prefs.getInt("sessionIndex", 0);
        this.lastAccess = prefs.getLong("lastAccess", 0);
        String storedUser = prefs.getString("userId", null);
        this.userId = storedUser != null ? storedUser : UUID.randomUUID().toString();
        NotificationCenter.addObserver("ConvivaLifecycleTracking", lifecycleObserver);
    }

    /** The session of the namespace; the timeouts given replace the ones it had. */
    public static synchronized Session getInstance(Context context, long foregroundTimeout, long backgroundTimeout, TimeUnit unit,
                                                   String namespace, Runnable[] callbacks) {
        Session session = instances.get(namespace);
        if (session == null) {
            session = new Session(context, foregroundTimeout, backgroundTimeout, unit, namespace, callbacks);
            instances.put(namespace, session);
        } else {
            session.setForegroundTimeout(unit.toMillis(foregroundTimeout));
            session.setBackgroundTimeout(unit.toMillis(backgroundTimeout));
        }
        return session;
    }

    public synchronized void startNewSession() {
        newSessionRequested = true;
    }

    public synchronized void setForegroundTimeout(long millis) {
        this.foregroundTimeout = millis;
    }

    public synchronized void setBackgroundTimeout(long millis) {
        this.backgroundTimeout = millis;
    }

    public void setIsSuspended(boolean isSuspended) {
        this.isSuspended = isSuspended;
    }

    /** The session entity for an event, starting a new session first when the last one has expired. */
    public synchronized SelfDescribingJson getSessionContext(String eventId, long timestamp, boolean userAnonymisation) {
        long now = System.currentTimeMillis();
        long timeout = isBackground ? backgroundTimeout : foregroundTimeout;
        boolean expired = sessionId == null || newSessionRequested || now - lastAccess > timeout;
        if (expired && !isSuspended) {
            if (sessionId != null && !newSessionRequested) run(2);
            previousSessionId = sessionId;
            sessionId = UUID.randomUUID().toString();
            sessionIndex++;
            firstEventId = eventId;
            firstEventTimestamp = timestamp;
            newSessionRequested = false;
            run(1);
        }
        lastAccess = now;
        prefs.edit().putString("sessionId", sessionId).putString("previousSessionId", previousSessionId)
                .putInt("sessionIndex", sessionIndex).putLong("lastAccess", lastAccess).putString("userId", userId).apply();
        Map<String, Object> data = new HashMap<>();
        data.put("sessionId", sessionId);
        data.put("previousSessionId", previousSessionId);
        data.put("sessionIndex", sessionIndex);
        data.put("userId", userAnonymisation ? "00000000-0000-0000-0000-000000000000" : userId);
        data.put("firstEventId", firstEventId);
        data.put("firstEventTimestamp", firstEventTimestamp);
        data.put("storageMechanism", "LOCAL_STORAGE");
        return new SelfDescribingJson("cv/session/1-0-2", data);
    }

    /** Runs a session callback: 1 on a session start, 2 when a session expired. */
    private void run(int index) {
        if (callbacks != null && callbacks.length > index && callbacks[index] != null) callbacks[index].run();
    }
}
