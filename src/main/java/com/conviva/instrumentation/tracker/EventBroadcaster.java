/*
 * Routes tracker events, keyed by action strings such as the three constants, to one registered
 * Callback. The state lives in static fields shared through the eager INSTANCE. register replaces
 * any earlier callback after clearing it. sendBroadCast calls the current callback synchronously,
 * and unRegister drops it. All writes and the dispatch run under one lock.
 */
package com.conviva.instrumentation.tracker;

import android.content.Context;

import com.conviva.apptracker.internal.tracker.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class EventBroadcaster {
    private final static String TAG = EventBroadcaster.class.getSimpleName();
    public static final String NETWORK_EVENT = "com.conviva.network.NETWORK_EVENT";
    public static final String DEEPLINK_EVENT = "com.conviva.events.DEEPLINK_EVENT";
    public static final String CLICK_EVENT = "com.conviva.events.CLICK_EVENT";
    public static final EventBroadcaster INSTANCE = new EventBroadcaster();
    /**
     * Guards callback and contextWkRef, so a dispatch never runs against a half-finished
     * registration.
     */
    private static final Object lock = new Object();

    private EventBroadcaster() {

    }

    public void register(final Context context, final Callback mCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mCallback, "mCallback");
        try {
            synchronized (lock) {
                try {
                    // Clears the previous registration first. If that fails, the error is logged
                    // and the new callback is still installed.
                    INSTANCE.unRegister();
                } catch (Exception e) {
                    Logger.e(getTAG(), "Exception in register unRegister :: " + e.getLocalizedMessage());
                }
                // Holds the context only weakly, so registering here does not keep it from being
                // garbage collected.
                EventBroadcaster.contextWkRef = new WeakReference<>(context);
                EventBroadcaster.callback = mCallback;
            }
        } catch (Exception e) {
            Logger.e(getTAG(), "Exception in unRegister :: " + e.getMessage());
        }
    }

    public void sendBroadCast(String intentAction, HashMap<String, Object> data) {
        Intrinsics.checkNotNullParameter(intentAction, "intentAction");
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            synchronized (lock) {
                // The event goes straight to the registered callback, if any.
                Callback mCallback = EventBroadcaster.callback;
                if (mCallback != null) {
                    // The callback runs on the caller's thread while the lock is held. A slow
                    // callback delays register and unRegister, and any exception it throws is
                    // caught and logged below.
                    mCallback.onEvent(intentAction, data);
                }
            }
        } catch (Exception e) {
            Logger.e(getTAG(), "Exception in sendBroadCast :: " + e.getMessage());
        }
    }

    private static WeakReference<Context> contextWkRef;
    private static Callback callback;

    public String getTAG() {
        return TAG;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        // Writes the field while holding the lock.
        synchronized (lock) {
            EventBroadcaster.callback = callback;
        }
    }

    public void unRegister() {
        try {
            synchronized (lock) {
                // With callback null, later sendBroadCast calls return without delivering
                // anything.
                callback = null;
                contextWkRef = null;
            }
        } catch (Exception e) {
            Logger.e(getTAG(), "Exception in unRegister :: " + e.getMessage());
        }

    }

    /**
     * The single receiver for every action; it tells events apart by the action string.
     */
    public interface Callback {
        void onEvent(String action, HashMap<String, Object> data);
    }
}
