/*
 * Holds one delegate whose kind follows mode and offers a group of methods per kind: overlay view
 * removal, type-filtered subject streams, a map of session event states per key, notification
 * parameter getters, socket reading or retry polling, and logging with the delegate as tag.
 * getInstance shares one mode-1 instance; CacheFlushTask drains a mode-2 instance.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.SessionEventsState;
import com.facebook.internal.AttributionIdentifiers;
import com.facebook.internal.Validate;
import com.google.firebase.messaging.NotificationParams;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.MissingFormatArgumentException;
import java.util.Set;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The delegate's type depends on mode. Each method casts delegate to the type it expects, so
 * calling one from another mode throws ClassCastException. Types: 0 overlay, 1 or default
 * EventRelay, 2 HashMap, 3 NotificationParams, 8 TransportWriter, 10 ScheduledRetryTask.
 */
public final class ServiceResolver implements EventCallback, LevelLogger {
    public static ServiceResolver instance;
    // selects which kind of object delegate holds
    public int mode;
    public Object delegate;

    /**
     * Only 2 gets a dedicated delegate here. Every other value, including 1, gets an
     * EventRelay, even when mode names a different kind.
     */
    public ServiceResolver(int type) {
        this.mode = type;
        switch (type) {
            case 2:
                this.delegate = new HashMap();
                return;
            default:
                this.delegate = PublishSubject.create().toSerialized();
        }
    }

    /**
     * Stores del as given, unchecked against useCase; of these constructors it is the only way to
     * install a TransportWriter, ScheduledRetryTask or the String tag that log reads.
     */
    public ServiceResolver(Object del, int useCase) {
        this.mode = useCase;
        this.delegate = del;
    }

    public ServiceResolver(ViewGroup view) {
        mode = 0;
        ViewGroupOverlay overlay = view.getOverlay();
        this.delegate = overlay;
    }

    public ServiceResolver(Bundle data) {
        mode = 0x3;
        this.delegate = new NotificationParams(data);
    }

    /**
     * Built with the int constructor and 1, so the delegate is a serialized PublishSubject, as
     * createAdapter expects; later calls return the same object.
     */
    public static ServiceResolver getInstance() {
        if (instance == null) {
            instance = new ServiceResolver(1);
        }

        return instance;
    }

    public static boolean hasNotificationFlag(Bundle data) {
        return NotificationParams.isNotification(data);
    }

    /**
     * Drops the six-character prefix, so "gcm.n.title" becomes "title"; other keys come back
     * unchanged, and a null key throws NullPointerException.
     */
    public static String stripNotificationPrefix(String key) {
        if (key.startsWith("gcm.n.")) return key.substring(6);
        return key;
    }

    /**
     * Maps Level.intValue onto android.util.Log priorities: below 500 gives VERBOSE (2), below 800
     * DEBUG (3), below 900 INFO (4), below 1000 WARN (5), else ERROR (6). WARNING is 900, so it
     * fails the first two tests and returns 5.
     */
    public final int toAndroidLogPriority(Level level) {
        int n = level.intValue();
        if(n<800)
            return n<500 ?2 :3;
        else if(n<900)
            return 4;
        else
            return n<1000 ?5 :6;
    }

    public final Integer getInteger(String fieldName) {
        return ((NotificationParams) this.delegate).getInteger(fieldName);
    }

    public final Bundle copyFilteredBundle() {
        return ((NotificationParams) this.delegate).paramsForAnalyticsIntent();
    }

    public final boolean getBoolean(String fieldName) {
        return ((NotificationParams) this.delegate).getBoolean(fieldName);
    }

    public final JSONArray getJsonArray(String fieldName) {
        return ((NotificationParams) this.delegate).getJSONArray(fieldName);
    }

    /**
     * Synchronized on this resolver. A missing key gets a new state built from the application
     * context's attribution identifiers and anonymous device GUID after the SDK-initialized check;
     * the put also runs on hits, storing the same value again.
     */
    public final synchronized SessionEventsState getOrCreateInstance(AccessTokenAppIdPair appKey) {
        SessionEventsState factory = (SessionEventsState) (((HashMap<AccessTokenAppIdPair, SessionEventsState>) this.delegate).get(appKey));
        if (factory == null) {
            Validate.sdkInitialized();
            Context context = FacebookSdk.getApplicationContext();
            factory = new SessionEventsState(AttributionIdentifiers.getAttributionIdentifiers(context), AppEventsLogger.getAnonymousAppDeviceGUID(context));
        }
        ((HashMap<AccessTokenAppIdPair, SessionEventsState>) this.delegate).put(appKey, factory);
        return factory;
    }

    public final String getLocalizedString(Resources resources, String str, String key) {
        return ((NotificationParams) this.delegate).getLocalizedString(resources, str, key);
    }

    public final String getStringWithFallback(String str) {
        return ((NotificationParams) this.delegate).getString(str);
    }

    @Override
    public void drainInput() {
        switch (mode) {
            case 8:
                // A read of -1 means end of stream and shuts the writer down with 40103; a read of
                // 0 brought nothing new, so the method returns.
                int readCount = ((TransportWriter) delegate).channel.read(((TransportWriter) delegate).inputBuffer);
                if (readCount == -1) {
                    Logger6.log("Got eof when reading from socket", 15, ((TransportWriter) delegate).tag);
                    ((TransportWriter) delegate).shutdownWithCode(40103);
                    return;
                }
                if (readCount == 0) {
                    return;
                }
                // Hands every complete document to the fallback listener until the buffer is drained.
                while (!((TransportWriter) delegate).inputBuffer.isEmpty()) {
                    String parsedXmlResult;
                    try {
                        parsedXmlResult = ((TransportWriter) delegate).inputBuffer.readNullTerminatedString();
                    } catch (prirono.util.EndOfBufferException e) {
                        // Reached when no full string can be read: the method returns, and first
                        // shuts the writer down with 40099 if the buffer holds more than 1024 *
                        // 1024 = 1,048,576 bytes.
                        if (((TransportWriter) delegate).inputBuffer.size > 1024 * 1024) {
                            Logger6.log("Xml document too large: " + ((TransportWriter) delegate).inputBuffer.size, 10, ((TransportWriter) delegate).tag);
                            ((TransportWriter) delegate).shutdownWithCode(40099);
                            return;
                        }
                        return;
                    }
                    ConfigNode requestNode;
                    try {
                        requestNode = XmlParser.parseString(parsedXmlResult);
                    } catch (prirono.util.DataException e2) {
                        Logger6.log("When parsing " + parsedXmlResult + " from socket: " + e2, 15, ((TransportWriter) delegate).tag);
                        ((TransportWriter) delegate).shutdownWithCode(40099);
                        return;
                    }
                    ((TransportWriter) delegate).fallbackWriter.handleXml(requestNode);
                }
                break;
            default:
                // A retryable value reschedules the task; otherwise a value that differs from
                // state finishes the task, and any value but 10000 also removes this callback from
                // the owner and clears pendingCallback in the owner's state.
                int nextRetryTime = ((ScheduledRetryTask) delegate).pollReady();
                if (StatusCodes.isRetryable(nextRetryTime)) {
                    ((ScheduledRetryTask) delegate).scheduleAt(nextRetryTime);
                } else {
                    if (nextRetryTime != ((ScheduledRetryTask) delegate).state) {
                        ((ScheduledRetryTask) delegate).finish(nextRetryTime);
                        if (nextRetryTime != 10000) {
                            ItemSink owner = ((ScheduledRetryTask) delegate).owner;
                            owner.onStop(this);
                            ((ScheduledRetryTask) delegate).stateOf(owner).pendingCallback = null;
                        }
                    }
                }
                break;
        }
    }

    /**
     * ofType emits only items that are instances of cls, so one subject can feed adapters for
     * several event types.
     */
    public Observable createAdapter(final Class cls) {
        return ((Observable<?>) this.delegate).ofType(cls);
    }

    public final void removeView(View view) {
        ((ViewGroupOverlay)delegate).remove(view);
    }

    /**
     * Returns the HashMap's live key-set view, not a copy, so later puts show up in it.
     */
    public synchronized Set<AccessTokenAppIdPair> getKeys() {
        return ((HashMap<AccessTokenAppIdPair, SessionEventsState>) this.delegate).keySet();
    }

    @Override
    public void log(Level level, String message) {
        // Level.OFF messages are dropped; every other level is printed with delegate cast to
        // String as the tag.
        if (level == Level.OFF) return;
        else Log.println(toAndroidLogPriority(level), (String) this.delegate, message);
    }

    @Override
    public void logWithThrowable(Level level, String message, Throwable error) {
        if (level == Level.OFF) return;
        else Log.println(toAndroidLogPriority(level), (String) this.delegate, message + '\n' + Log.getStackTraceString(error));
    }
}
