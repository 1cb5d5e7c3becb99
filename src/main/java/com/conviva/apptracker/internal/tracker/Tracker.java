/*
 * Turns app activity and caller requests into analytics events and hands the assembled payloads to
 * an emitter. A builder collects settings, but the private constructor keeps only the context and
 * internal helpers; update copies every other setting and then calls handleControlledIngestion.
 * That method reads a sampling decision into the shared dataCollection flag and, when it is on,
 * registers crash, install, ANR, lifecycle, network, click and video-sensor hooks plus
 * notification observers and a heartbeat timer; when it is off it calls close. Each path ends in
 * track, which checks dataCollection and the feature flags, snapshots the state machines, builds a
 * TrackerPayload with contexts in a fixed order and passes it to emitter.add.
 */
package com.conviva.apptracker.internal.tracker;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.conviva.apptracker.ConvivaAppAnalytics;
import com.conviva.apptracker.entity.CustomTags;
import com.conviva.apptracker.event.AbstractPrimitive;
import com.conviva.apptracker.event.AbstractSelfDescribing;
import com.conviva.apptracker.event.Background;
import com.conviva.apptracker.event.ButtonClick;
import com.conviva.apptracker.event.DeepLinkReceived;
import com.conviva.apptracker.event.DiagnosticInfo;
import com.conviva.apptracker.event.Event;
import com.conviva.apptracker.event.Foreground;
import com.conviva.apptracker.event.NetworkData;
import com.conviva.apptracker.event.ScreenView;
import com.conviva.apptracker.event.SelfDescribing;
import com.conviva.apptracker.event.UnStructured;
import com.conviva.apptracker.event.VideoSensorEvent;
import com.conviva.apptracker.event.VideoSensorReceiver;
import com.conviva.apptracker.globalcontexts.GlobalContext;
import com.conviva.apptracker.internal.emitter.Emitter;
import com.conviva.apptracker.internal.emitter.Executor;
import com.conviva.apptracker.internal.gdpr.Gdpr;
import com.conviva.apptracker.internal.remoteconfiguration.FetchedConfigurationBundle;
import com.conviva.apptracker.internal.session.ProcessObserver;
import com.conviva.apptracker.internal.session.Session;
import com.conviva.apptracker.internal.utils.ConvivaTimerManager;
import com.conviva.apptracker.internal.utils.ConvivaTimerTask;
import com.conviva.apptracker.internal.utils.DeviceInfoMonitor;
import com.conviva.apptracker.internal.utils.NotificationCenter;
import com.conviva.apptracker.internal.utils.Util;
import com.conviva.apptracker.payload.Payload;
import com.conviva.apptracker.payload.SelfDescribingJson;
import com.conviva.apptracker.payload.TrackerPayload;
import com.conviva.apptracker.tracker.DevicePlatform;
import com.conviva.apptracker.tracker.InspectableEvent;
import com.conviva.apptracker.tracker.LogLevel;
import com.conviva.apptracker.tracker.LoggerDelegate;
import com.conviva.apptracker.util.Basis;
import com.conviva.instrumentation.tracker.EventBroadcaster;
import com.conviva.instrumentation.tracker.NavigationInstrumentation;
import com.conviva.instrumentation.tracker.NetworkRequestConfig;
import com.conviva.instrumentation.tracker.Utils;
import com.conviva.instrumentation.tracker.ViewInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;


/**
 * Class which records events and sends them to the Conviva data collector
 */
public class Tracker {
    private static final String TAG = "Tracker";
    // Setup
    public Emitter emitter;
    /**
     * Used as the key for reading and writing the stored custom tags. It is also given to the
     * emitter and to Session.getInstance, so changing it through update moves tag storage to a
     * different key.
     */
    public String namespace;
    /**
     * Sent as "ck" in the context built by getConvivaContext, which is attached to every event.
     */
    public String customerKey;
    public String appId;
    public final Context context;
    // Basic functionality
    public boolean base64Encoded;
    public Subject subject;
    public DevicePlatform devicePlatform;
    /**
     * Kept private because their setters also add or remove the matching state machine, or create
     * or drop the session; assigning the fields alone would leave those out of step.
     */
    private boolean sessionContext, screenContext, deepLinkContext;
    public boolean geoLocationContext, mobileContext;
    public boolean bundleInfoAutotracking;
    /**
     * Matched in isEventAllowedToTrack after trimming and lower-casing. An entry blocks any event
     * name that contains it, and the entry "*" blocks all names.
     */
    public Set<String> blockedEvents;
    /**
     * updateTrackerConfig assigns the builder's own Set instances here, and the reset methods call
     * clear() on them, so clearing also empties the builder's sets.
     */
    public Set<String> blockedURLs, traceparentTargetUrls;
    public String collectedAttr, collectBlockConditions, collectBlockConditionsForViewTracking;
    /**
     * Wrapped by Collections.synchronizedMap in the constructor. Single calls are locked by the
     * wrapper, but iteration must hold the map's monitor, as addGlobalContextsToContexts does.
     */
    private final Map<String, GlobalContext> globalContextGenerators;
    // Session
    public Runnable[] sessionCallbacks;
    public Session trackerSession;
    public HashMap<String, Object> tags;
    public ArrayList<String> tagKeys;
    public boolean applicationCrash, viewClickTracking, traceparentGenerationEnabled;
    /**
     * updateTrackerConfig raises threadCount to at least 2. The heartbeat values are in seconds,
     * and an interval of zero or less stops the heartbeat timer from being scheduled.
     */
    public int threadCount, diLimitPerMinute, periodicHeartbeatIntervalInSec, periodicHeartbeatDelayInSec;

    public boolean trackerDiagnostic, diagnosticInfoTracking, lifecycleEvents, activityTracking, installTracking, applicationContext,
            deepLinkAutotracking, anrTracking, networkRequestTracking, enablePeriodicHeartbeat, customEventsTracking, userAnonymisation, userClickAutotracking;
    public VideoSensorReceiver videoSensorBroadcastReceiver;
    /**
     * Kept so startTimerTaskForActivityTrackingPeriodicHB and close can stop the running heartbeat
     * by name before starting another one or shutting down.
     */
    private ConvivaTimerTask activityTrackingTimerTaskPeriodicHB;
    /**
     * Assigned in the constructor. registerNotificationHandlers adds or removes this observer
     * under "ConvivaCustomEvent" depending on customEventsTracking.
     */
    private final NotificationCenter.FunctionalObserver receiveConvivaCustomEventNotification;
    private final NotificationCenter.FunctionalObserver receiveConvivaViewClickEventNotification;

    // GDPR context
    private Gdpr gdpr;
    public LogLevel level;
    public String trackerVersionSuffix;
    /**
     * Sent as "tv" on every payload. updateTrackerConfig may append a cleaned-up suffix to it.
     */
    private String trackerVersion = "andr-1.2.1";
    /**
     * Counters stamped on Foreground and Background events. They are pre-incremented, so the first
     * event of each kind carries 1, and close sets them back to 0.
     */
    private int foregroundIndex, backgroundIndex;
    /**
     * Expressed in timeUnit. They are converted with toMillis before being given to the session.
     */
    private long foregroundTimeout, backgroundTimeout;
    private TimeUnit timeUnit;
    /**
     * Created from the context in the constructor. It supplies the mobile context and has its own
     * notification handlers, which are registered and unregistered together with this class's
     * observers.
     */
    private final PlatformContext platformContext;
    /**
     * Reacts to foreground and background changes sent as a Boolean under "isForeground". A
     * notification without that key is ignored completely.
     */
    private final NotificationCenter.FunctionalObserver receiveLifecycleNotification = new NotificationCenter.FunctionalObserver() {
        @Override
        public void apply(Map<String, Object> notification) {
            Boolean isForeground = (Boolean) notification.get("isForeground");
            if (isForeground == null) {
                return;
            }
            // Foreground and Background events are tracked only when lifecycleEvents is on. The
            // config reload below runs either way.
            if (lifecycleEvents) {
                if (isForeground) {
                    Foreground event = new Foreground().foregroundIndex(++foregroundIndex);
                    track(event);
                } else {
                    Background event = new Background().backgroundIndex(++backgroundIndex);
                    track(event);
                }
            }
            // Each move to the foreground gives loadConfigOnExpiry a chance to fetch fresh remote
            // configuration, whether or not lifecycle events are tracked.
            if (isForeground) {
                ConvivaAppAnalytics.loadConfigOnExpiry(context);
            }
        }
    };
    /**
     * Tracks screen views only while activityTracking is on. When bundleInfoAutotracking is off
     * the event's extras are nulled first, so bundle data never reaches the payload.
     */
    private final NotificationCenter.FunctionalObserver receiveScreenViewNotification = new NotificationCenter.FunctionalObserver() {
        @Override
        public void apply(Map<String, Object> notification) {
            final Event event = (Event) notification.get("event");
            if (activityTracking && event != null) {
                if (!bundleInfoAutotracking) {
                    // The cast requires that notifications under "ConvivaScreenView" carry a
                    // ScreenView. Another Event type here would throw ClassCastException.
                    ScreenView screenViewEvent = (ScreenView) event;
                    // This changes the event object taken from the notification itself, not a
                    // copy.
                    screenViewEvent.extras(null);
                    track(screenViewEvent);
                } else {
                    track(event);
                }
            }
        }
    };
    /**
     * Like the other simple observers, it tracks the notification's "event" only while its own
     * flag is on, and skips notifications without an event.
     */
    private final NotificationCenter.FunctionalObserver receiveInstallNotification = new NotificationCenter.FunctionalObserver() {
        @Override
        public void apply(Map<String, Object> notification) {
            if (installTracking) {
                final Event event = (Event) notification.get("event");
                if (event != null) {
                    track(event);
                }
            }
        }
    };
    /**
     * Checks trackerDiagnostic on every notification, so turning the flag off through update stops
     * tracking even before the observer is removed.
     */
    private final NotificationCenter.FunctionalObserver receiveDiagnosticNotification = new NotificationCenter.FunctionalObserver() {
        @Override
        public void apply(Map<String, Object> notification) {
            if (trackerDiagnostic) {
                final Event event = (Event) notification.get("event");
                if (event != null) {
                    track(event);
                }
            }
        }
    };
    /**
     * Gated by diagnosticInfoTracking. The per-minute limit for these events is set separately on
     * DiagnosticInfo.EventLimiter in handleControlledIngestion.
     */
    private final NotificationCenter.FunctionalObserver receiveDiagnosticInfoNotification = new NotificationCenter.FunctionalObserver() {
        @Override
        public void apply(Map<String, Object> notification) {
            if (diagnosticInfoTracking) {
                final Event event = (Event) notification.get("event");
                if (event != null) {
                    track(event);
                }
            }
        }
    };

    /**
     * For crash reports, emitting is paused before the event is built. The event is then tracked
     * with send set to false, so emitter.add receives it with the send flag cleared.
     */
    private final NotificationCenter.FunctionalObserver receiveCrashReportingNotification = new NotificationCenter.FunctionalObserver() {
        @Override
        public void apply(Map<String, Object> notification) {
            if (applicationCrash) {
                emitter.pauseEmit();
                final Event event = (Event) notification.get("event");
                if (event != null) {
                    track(event, false);
                }
            }
        }
    };
    /**
     * Gated by deepLinkAutotracking. track also drops the "spm/dlr/1-0-0" schema when that flag is
     * off.
     */
    private final NotificationCenter.FunctionalObserver receiveDeepClickReportingNotification = new NotificationCenter.FunctionalObserver() {
        @Override
        public void apply(Map<String, Object> notification) {
            if (deepLinkAutotracking) {
                final Event event = (Event) notification.get("event");
                if (event != null) {
                    track(event);
                }
            }
        }
    };
    /**
     * Gated by anrTracking. ANRDetector registration is handled separately by
     * initializeANRReporting.
     */
    private final NotificationCenter.FunctionalObserver receiveANRReportingNotification = new NotificationCenter.FunctionalObserver() {
        @Override
        public void apply(Map<String, Object> notification) {
            if (anrTracking) {
                final Event event = (Event) notification.get("event");
                if (event != null) {
                    track(event);
                }
            }
        }
    };
    /**
     * Filters network-request events against blockedURLs before tracking them. An event is dropped
     * when the set contains "*", when it contains the exact targetUrl, or when any non-blank entry
     * is a plain substring of a String targetUrl. For example, the entry "/health" drops a
     * targetUrl ending in "/v1/health?x=1". Any exception is logged and the event is not tracked.
     */
    private final NotificationCenter.FunctionalObserver receiveNetworkRequestReportingNotification = new NotificationCenter.FunctionalObserver() {
        @Override
        public void apply(Map<String, Object> notification) {

            if (networkRequestTracking) {
                final Event event = (Event) notification.get("event");
                if (event != null) {
                    try {
                        if (blockedURLs != null && !blockedURLs.isEmpty()) {
                            if (blockedURLs.contains("*")) {
                                Logger.d(TAG, "network_request blocked from the remote config for the target url due to * : " + event.getDataPayload().get("targetUrl"));
                                return;
                            }
                            if (blockedURLs.contains(String.valueOf(event.getDataPayload().get("targetUrl")))) {
                                Logger.d(TAG, "network_request blocked from the remote config for the target url due to exact match: " + event.getDataPayload().get("targetUrl"));
                                return;
                            }
                            for (String blockedURL : blockedURLs) {
                                // The substring test needs a String targetUrl. A missing or
                                // non-String value skips the loop and is tracked, unless one of
                                // the two earlier checks matched.
                                if (event.getDataPayload().get("targetUrl") instanceof String) {
                                    String targetUrl = (String) event.getDataPayload().get("targetUrl");
                                    if (!blockedURL.trim().isEmpty() && (targetUrl != null && targetUrl.contains(blockedURL))) {
                                        Logger.d(TAG, "network_request blocked from the remote config for the target url as the regex match : " + event.getDataPayload().get("targetUrl"));
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached when blockedURLs is null or empty, or when no check above
                        // matched.
                        track(event);
                    } catch (Exception exception) {
                        Logger.e(TAG, "Exception caught in receiveNetworkRequestReportingNotification :: " + exception.getMessage());
                    }
                }
            }
        }
    };
    /**
     * Created on the first call to updateLatestConfigApplied and updated in place after that. The
     * same instance is shared with DiagnosticInfo.EventLimiter.
     */
    private RemoteConfigState remoteConfigState;
    /**
     * Master switch for collection. It starts false, handleControlledIngestion sets it from the
     * sampling decision, and pause and resume flip it with compare-and-set. track, the
     * custom-event checks and every initialize method read it first. handleControlledIngestion
     * also locks on this object.
     */
    private final AtomicBoolean dataCollection;
    /**
     * Set to true by track for every event except the heartbeat schema and the diagnostic-info
     * schema. Outside code reads and resets it through the public getter and update method.
     */
    private final AtomicBoolean isEventSentInCurrentRefreshInterval;
    /**
     * Holds the named state machines ("Lifecycle", "ScreenContext", "DeepLinkContext"). It
     * snapshots their state for each event and supplies extra entities and payload values while
     * the payload is built.
     */
    private final StateManager stateManager;
    /**
     * @param tags a hashset to be added as a tag for app lifecycle context
     */
    public void setCustomTags(@NonNull Map<String, Object> tags) {
        try {
            Logger.d(TAG, "tags passed to setCustomTags = " + tags);
            if (tags.isEmpty()) {
                Logger.e(TAG, "tags in setCustomTags is empty");
            }

            Map<String, Object> storedTags = ConvivaAppAnalytics.getAppAnalyticsCustomTags(namespace);

            for (Map.Entry entry : tags.entrySet()) {
                // Keys are cast to String. A non-String key throws, and the catch below logs it
                // and skips the write-back call.
                boolean keyCheck = entry.getKey() != null && !((String) entry.getKey()).isEmpty();
                boolean valueCheck = entry.getValue() != null && !JSONObject.NULL.equals(entry.getValue()) && !(entry.getValue() instanceof String && ((String) entry.getValue()).isEmpty());

                if (keyCheck && valueCheck) {
                    storedTags.put((String) entry.getKey(), entry.getValue().toString());
                }
            }
            ConvivaAppAnalytics.setAppAnalyticsCustomTags(namespace, storedTags);
            Logger.d(TAG, "processed tags at end of setCustomTags=" + storedTags);
        } catch (Exception e) {
            Logger.e(TAG, "Error Message=" + e.getMessage());
        }
    }
    /**
     * @param tags a set to be removed from the existing tags
     */
    public void clearCustomTags(@NonNull Set<String> tags) {
        try {
            Logger.d(TAG, "tags passed to removeCustomTags=" + tags);
            if (tags.isEmpty()) {
                Logger.e(TAG, "tags in removeCustomTags is empty");
            }
            Map<String, Object> storedTags = ConvivaAppAnalytics.getAppAnalyticsCustomTags(namespace);
            if (storedTags.isEmpty()) {
                Logger.e(TAG, "tags are not set prior using setCustomTags");
            } else {
                // Removing through keySet() removes the entries from the map itself.
                storedTags.keySet().removeAll(tags);
                ConvivaAppAnalytics.setAppAnalyticsCustomTags(namespace, storedTags);
                if (storedTags.isEmpty()) {
                    Logger.d(TAG, "all the tags are removed using removeCustomTags, use setCustomTags");
                }
            }
            Logger.d(TAG, "processed tags at end of removeTags=" + storedTags);
        } catch (Exception e) {
            Logger.e(TAG, "Error Message=" + e.getMessage());
        }
    }
    /**
     * Empties the stored tags for this namespace through the key-set view and writes back the
     * empty map. When the store is already empty, only an error is logged.
     */
    public void clearAllCustomTags() {
        try {
            Logger.d(TAG, "clearAllCustomTags invoked");
            Map<String, Object> storedTags = ConvivaAppAnalytics.getAppAnalyticsCustomTags(namespace);
            if (storedTags.isEmpty()) {
                Logger.e(TAG, "tags are not set prior using setCustomTags");
            } else {
                storedTags.keySet().clear();
                ConvivaAppAnalytics.setAppAnalyticsCustomTags(namespace, storedTags);
            }
            Logger.d(TAG, "processed tags at end of clearAllCustomTags=" + storedTags);
        } catch (Exception e) {
            Logger.e(TAG, "Error Message=" + e.getMessage());
        }
    }
    /**
     * Requires a live trackerSession, which exists only while session context is enabled.
     * setSessionContext(false) sets it to null.
     */
    public void startNewSession() {
        trackerSession.startNewSession();
    }
    /**
     * Keeps the session in step with the flag. Turning it off suspends the current session and
     * drops it. Turning it on when no session exists creates one from the stored timeouts, unit,
     * namespace and callbacks. Calls that do not change the state do nothing beyond storing the
     * flag.
     */
    public void setSessionContext(boolean enabled) {
        this.sessionContext = enabled;
        if (trackerSession != null && !enabled) {
            pauseSessionChecking();
            trackerSession = null;
        } else if (trackerSession == null && enabled) {
            Runnable[] sCallbacks = {null, null, null, null};
            trackerSession = Session.getInstance(context, foregroundTimeout, backgroundTimeout, timeUnit, namespace,
                    sessionCallbacks.length == 4 ? sessionCallbacks : sCallbacks);
        }
    }
    public boolean getApplicationCrash() {
        return applicationCrash;
    }
    public int getThreadCount() {
        return threadCount;
    }
    public boolean getLifecycleEvents() {
        return lifecycleEvents;
    }
    public boolean getActivityTracking() {
        return activityTracking;
    }
    public boolean getInstallTracking() {
        return installTracking;
    }
    public boolean getApplicationContext() {
        return applicationContext;
    }
    public boolean getDeepLinkContext() {
        return deepLinkContext;
    }
    public boolean getSessionContext() {
        return sessionContext;
    }
    public boolean getScreenContext() {
        return screenContext;
    }
    public boolean getDataCollection() {
        return dataCollection.get();
    }
    public boolean getIsEventSentInCurrentRefreshInterval() {
        return isEventSentInCurrentRefreshInterval.get();
    }
    public void updateIsEventSentInCurrentRefreshInterval(boolean eventSent) {
        isEventSentInCurrentRefreshInterval.set(eventSent);
    }
    /**
     * Turning the flag on installs a fresh DeepLinkStateMachine under "DeepLinkContext", replacing
     * any existing one. Turning it off removes that machine, so its entities stop being attached
     * to events.
     */
    public void setDeepLinkContext(boolean enabled) {
        this.deepLinkContext = enabled;
        if(enabled){
            stateManager.addOrReplaceStateMachine(new DeepLinkStateMachine(),  "DeepLinkContext");
        }else{
            stateManager.removeStateMachine("DeepLinkContext");
        }
    }
    /**
     * Same pattern as setDeepLinkContext, using a ScreenStateMachine under the key
     * "ScreenContext".
     */
    public void setScreenContext(boolean enabled) {
        this.screenContext = enabled;
        if(enabled){
            stateManager.addOrReplaceStateMachine(new ScreenStateMachine(),  "ScreenContext");
        }else{
            stateManager.removeStateMachine("ScreenContext");
        }
    }
    /**
     * Returns a new empty ScreenState when nothing is recorded under "ScreenContext", and null
     * when the recorded state is of another type. Callers therefore cannot tell "no screen yet"
     * from a real state by a null check.
     */
    public ScreenState getScreenState() {
        State state = stateManager.trackerState.getState("ScreenContext");
        if (state == null) {
            return new ScreenState();
        }
        if (state instanceof ScreenState) {
            return (ScreenState) state;
        }
        return null;
    }
    public Session getSession() {
        return trackerSession;
    }
    public String getTrackerVersion() {
        return trackerVersion;
    }
    public LogLevel getLogLevel() {
        return level;
    }
    public boolean getBase64Encoded() {
        return base64Encoded;
    }
    public String getNamespace() {
        return namespace;
    }
    public String getAppId() {
        return appId;
    }
    public Subject getSubject() {
        return subject;
    }
    public void setSubject(Subject subject) {
        this.subject = subject;
    }
    public Emitter getEmitter() {
        return emitter;
    }
    public DevicePlatform getPlatform() {
        return devicePlatform;
    }
    public Gdpr getGdprContext() {
        return gdpr;
    }
    /**
     * After this, addBasicContextsToContexts adds no GDPR context until enableGdprContext or
     * update supplies a new one.
     */
    public void disableGdprContext() {
        this.gdpr = null;
    }
    public void enableGdprContext(Basis basis, String documentId, String documentVersion, String documentDescription) {
        this.gdpr = new Gdpr(basis, documentId, documentVersion, documentDescription);
    }
    /**
     * The current emitter is shut down before it is replaced, so an emitter must already be set;
     * before update it is null.
     */
    public void setEmitter(@NonNull Emitter emitter) {
        getEmitter().shutdown();
        this.emitter = emitter;
    }
    /**
     * Adds a global context that will be added to all events tracked by the
     * Tracker.
     * <p>
     * Returns false immediately and does not add the generator if the tag
     * is already in use.
     *
     * @param contextGenerator The global context generator
     * @param tag              The tag to identify the generator by
     * @return A boolean for whether the generator was added
     * successfully
     */
    public boolean addGlobalContext(@NonNull GlobalContext contextGenerator, @NonNull String tag) {
        // The first generator registered under a tag wins. A second add with the same tag is
        // refused and leaves the first in place.
        Objects.requireNonNull(contextGenerator);
        Objects.requireNonNull(tag);
        if (this.globalContextGenerators.containsKey(tag)) {
            return false;
        }
        this.globalContextGenerators.put(tag, contextGenerator);
        return true;
    }
    /**
     * Remove an already-added global context.
     *
     * @param tag The tag of the already added global context
     * @return The output of Map.remove(tag), i.e. the global context
     * generator that was removed (or null if one did not exist)
     */
    public GlobalContext removeGlobalContext(@NonNull String tag) {
        Objects.requireNonNull(tag);
        return this.globalContextGenerators.remove(tag);
    }
    /**
     * Get the set of global context tags currently in use.
     *
     * @return the set of tags
     */
    public Set<String> getGlobalContextTags() {
        // Returns the synchronized map's live key view, so later adds and removes show through it.
        // Iterating it should hold the map's monitor.
        return this.globalContextGenerators.keySet();
    }
    /**
     * Replaces the global context generators entirely with the given
     * collection.
     *
     * @param globalContextGenerators the generators to replace with
     */
    public void setGlobalContextGenerators(@NonNull Map<String, GlobalContext> globalContextGenerators) {
        // Copies into the existing synchronized map instead of replacing the field, which is final
        // and is the object addGlobalContextsToContexts locks on.
        Objects.requireNonNull(globalContextGenerators);
        this.globalContextGenerators.clear();
        this.globalContextGenerators.putAll(globalContextGenerators);
    }
    /**
     * Applies all builder settings first, because handleControlledIngestion reads the flags just
     * copied to decide what to register.
     */
    public void update(TrackerBuilder builder) {
        updateTrackerConfig(builder);
        handleControlledIngestion();
    }
    /**
     * Copies every builder setting onto this tracker and updates the dependent objects: the
     * emitter's namespace, the log level, the screen and deep-link state machines, the version
     * suffix and the session timeouts. The emitter is replaced without shutting down the previous
     * one, unlike setEmitter.
     */
    private void updateTrackerConfig(TrackerBuilder builder) {
        this.emitter = builder.emitter;
        this.namespace = builder.namespace;
        emitter.setNamespace(this.namespace);
        // Flushed right after the namespace is set, so whatever the emitter holds is sent under
        // the namespace it now carries.
        emitter.flush();

        this.customerKey = builder.customerKey;
        this.appId = builder.appId;
        // Basic functionality
        this.base64Encoded = builder.base64Encoded;
        this.subject = builder.subject;
        this.devicePlatform = builder.devicePlatform;

        this.sessionContext = builder.sessionContext;
        this.sessionCallbacks = builder.sessionCallbacks;

        // A value below 2 is raised to 2; for example 1 becomes 2, while the default 10 is kept.
        this.threadCount = Math.max(builder.threadCount, 2);
        this.geoLocationContext = builder.geoLocationContext;
        this.mobileContext = builder.mobileContext;

        // Mobile only
        this.applicationCrash = builder.applicationCrash;
        this.trackerDiagnostic = builder.trackerDiagnostic;
        this.diagnosticInfoTracking = builder.diagnosticInfoTracking;
        this.diLimitPerMinute =builder.diLimitPerMinute;
        this.lifecycleEvents = builder.lifecycleEvents;
        this.activityTracking = builder.activityTracking;
        this.installTracking = builder.installTracking;
        this.applicationContext = builder.applicationContext;
        this.bundleInfoAutotracking = builder.bundleInfoAutotracking;
        this.enablePeriodicHeartbeat = builder.enablePeriodicHeartbeat;
        this.periodicHeartbeatIntervalInSec = builder.periodicHeartbeatIntervalInSec;
        this.periodicHeartbeatDelayInSec = builder.periodicHeartbeatDelayInSec;

        this.deepLinkAutotracking = builder.deepLinkAutotracking;
        this.blockedEvents = builder.blockedEvents;
        this.blockedURLs = builder.blockedURLs;
        this.collectedAttr = builder.collectedAttr;
        this.collectBlockConditions = builder.collectBlockConditions;
        this.collectBlockConditionsForViewTracking = builder.collectBlockConditionsForViewTracking;

        this.tagKeys = builder.tagKeys;
        this.tags = builder.tags;
        
        this.gdpr = builder.gdpr;
        this.level = builder.logLevel;
        this.trackerVersionSuffix = builder.trackerVersionSuffix;

        this.timeUnit = builder.timeUnit;
        this.foregroundTimeout = builder.foregroundTimeout;
        this.backgroundTimeout = builder.backgroundTimeout;
        this.userAnonymisation = builder.userAnonymisation;
        this.userClickAutotracking = builder.userClickAutotracking;
        this.anrTracking = builder.anrTracking;
        this.networkRequestTracking = builder.networkRequestTracking;
        this.viewClickTracking = builder.viewClickTracking;
        this.customEventsTracking = builder.customEventsTracking;
        this.traceparentTargetUrls = builder.traceparentTargetUrls;
        this.traceparentGenerationEnabled = builder.traceparentGenerationEnabled;
        // Applied before the setters below so their logging already uses the new level.
        Logger.updateLogLevel(level);
        // Goes through the setters rather than assigning the fields, so the screen and deep-link
        // state machines are added or removed to match.
        this.setScreenContext(builder.screenContext);
        this.setDeepLinkContext(builder.deepLinkContext);
        if (this.trackerVersionSuffix != null && !this.trackerVersionSuffix.isEmpty()) {
            // Removes every character other than ASCII letters, digits, dot and hyphen. For
            // example, "rn 0.7_b" becomes "rn0.7b", giving "andr-1.2.1 rn0.7b". A suffix that is
            // empty after cleaning leaves the version unchanged.
            String sanitizedSuffix = this.trackerVersionSuffix.replaceAll("[^A-Za-z0-9.-]", "");
            if (!sanitizedSuffix.isEmpty()) {
                this.trackerVersion = "andr-1.2.1 " + sanitizedSuffix;
            }
        }

        // Unlike setSessionContext, this branch never drops an existing session. It creates one if
        // missing and then pushes the new timeouts to it.
        if(this.sessionContext){
            // Set up session context
            if(trackerSession == null){
                Runnable[] sCallbacks = {null, null, null, null};
                trackerSession = Session.getInstance(context, foregroundTimeout, backgroundTimeout, timeUnit, namespace,
                        sessionCallbacks.length == 4 ? sessionCallbacks : sCallbacks);
            }
            // Timeouts are converted to milliseconds for the session. With the builder default of
            // 1800 SECONDS this gives 1,800,000 ms.
            trackerSession.setForegroundTimeout(this.timeUnit.toMillis(this.foregroundTimeout));
            trackerSession.setBackgroundTimeout(this.timeUnit.toMillis(this.backgroundTimeout));
        }
        Logger.v(TAG, "Tracker created successfully.");
    }

    /**
     * Sets up only the pieces that must exist before any configuration: the synchronized
     * global-context map, the two observers built here, the atomic flags, the state manager, the
     * context and the platform context. Everything else, including the emitter, is null or default
     * until update applies the builder. Because dataCollection starts false, track returns early
     * until handleControlledIngestion turns it on.
     */
    private Tracker(@NonNull TrackerBuilder builder) {
        Logger.d(TAG, "---------------- In Tracker Creation block -------------------");
        this.globalContextGenerators = Collections.synchronizedMap(new HashMap<>());
        receiveConvivaCustomEventNotification = new NotificationCenter.FunctionalObserver() {
            @Override
            public void apply(Map<String, Object> notification) {
                // Custom events from notifications are sent through trackCustomEvent, so they pass
                // the JSON check, the dataCollection and customEventsTracking gate and the
                // blocked-event filter. Payloads that are not UnStructured are ignored.
                if (notification.get("event") instanceof UnStructured) {
                    UnStructured event = (UnStructured) notification.get("event");
                    trackCustomEvent(event.eventName, event.jsonPayload);
                }
            }
        };
        receiveConvivaViewClickEventNotification = new NotificationCenter.FunctionalObserver() {
            @Override
            public void apply(Map<String, Object> notification) {
                Object val = notification.get("event");
                // View-click events are tracked directly, with no blocked-event filtering. Only
                // UnStructured values are accepted.
                if (val instanceof UnStructured) {
                    UnStructured event = (UnStructured) val;
                    track(event);
                }
            }
        };
        // Both flags start false. Data collection turns on only through handleControlledIngestion
        // or resumeEventTracking.
        dataCollection = new AtomicBoolean(false);
        isEventSentInCurrentRefreshInterval = new AtomicBoolean(false);
        stateManager = new StateManager();
        this.context = builder.context;
        this.platformContext = new PlatformContext(this.context);
    }

    /**
     * Track a custom event with the conviva module
     * @param eventName  the name of the event
     * @param jsonString contains the extra values
     */
    public void trackCustomEvent(@NonNull String eventName, @NonNull String jsonString) {
        try {
            // validates the JSON string
            JSONObject jsonObject = new JSONObject(jsonString);
            if (isEventAllowedToTrack(eventName)) {
                UnStructured event = new UnStructured(eventName, jsonString);
                track((Event) event);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Invalid JSON Format: Error Message=" + e.getMessage());
        }
    }
    /**
     * Track a custom event with the conviva module
     * @param eventName the name of the event
     * @param jsonObject contains the extra values
     */
    public void trackCustomEvent(@NonNull String eventName, @NonNull JSONObject jsonObject) {
        try {
            if (isEventAllowedToTrack(eventName)) {
                UnStructured event = new UnStructured(eventName, jsonObject.toString());
                track((Event) event);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Error Message=" + e.getMessage());
        }
    }
    /**
     * Track a video sensor event with the conviva module
     * @param eventName the name of the event
     * @param videoSensorData the video sensor data as a map
     */
    public void trackVideoSensorEvent(@NonNull String eventName, @NonNull HashMap<String, Object> videoSensorData) {
        try {
            if (isEventAllowedToTrack(eventName)) {
                VideoSensorEvent event = new VideoSensorEvent(eventName, videoSensorData);
                track(event);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Error Message=" + e.getMessage());
        }
    }

    /**
     * Does not call track. sendNetworkRequestEvent filters the payload and broadcasts it under the
     * key that onBroadcastEvent handles, and that method, registered as the EventBroadcaster
     * callback, is where it is finally tracked.
     */
    public void trackNetworkEvent(@NonNull NetworkData networkData) {
        try {
            if (dataCollection.get() && networkRequestTracking) {

                sendNetworkRequestEvent(networkData.getDataPayload());
            }
        } catch (Exception exception) {
            Logger.e(TAG, "Exception in trackNetworkEvent :: " + exception.getMessage());
        }
    }

    /**
     * Sends a Payload to the event collector.
     * Sends the collected payload to the event collector using the emitter given at the creation
     *
     * @param payload The Payload for tracking
     */
    public void track(@NonNull Event payload) {
        track(payload, true);
    }

    /**
     * Runs the whole pipeline for one event. It checks the collection gate, converts or drops
     * button clicks, drops schemas whose autotracking flag is off, marks the refresh interval,
     * works out urgency, brackets processing with begin and end calls, snapshots state, adds the
     * session context, transforms the event, builds the payload and hands it to the emitter.
     */
    public void track(@NonNull Event payload, boolean send) {
        if (payload instanceof AbstractPrimitive) {
            Logger.d(TAG, new StringBuilder("start of track event=").append(((AbstractPrimitive) payload).getName()).toString());
        } else if (payload instanceof AbstractSelfDescribing) {
            Logger.d(TAG, new StringBuilder("start of track event=").append(((AbstractSelfDescribing) payload).getSchema()).toString());
        }

        // Nothing is stored or sent while collection is off; only the log line above has run.
        if (!dataCollection.get()) {
            return;
        }
        // A ButtonClick is tracked only as an UnStructured "conviva_click" carrying its data
        // payload as JSON text, and only when viewClickTracking is on and ViewInstrumentation
        // allows that payload. Otherwise it is dropped. Both drop paths log the same message.
        if (payload instanceof ButtonClick) {
            if (viewClickTracking) {
                if (ViewInstrumentation.isAllowedToTrack(payload.getDataPayload())) {
                    String name = "conviva_click";
                    String dataPayload = new JSONObject(payload.getDataPayload()).toString();
                    payload = new UnStructured(name, dataPayload);
                } else {
                    Logger.e(TAG, "ignoring the " + "button click event" + " as viewClickTracking is not enabled");
                    return;
                }
            } else {
                Logger.e(TAG, "ignoring the " + "button click event" + " as viewClickTracking is not enabled");
                return;
            }
        }
        String eventName = null;
        if (payload instanceof AbstractPrimitive) {
            eventName = ((AbstractPrimitive) payload).getName();
        } else if (payload instanceof AbstractSelfDescribing) {
            eventName = ((AbstractSelfDescribing) payload).getSchema();
        }
        if (eventName != null) {

            // Checks again here because these schemas can reach track from places other than the
            // observers. For example, a "spm/sv/1-0-0" event with activityTracking off is dropped
            // at this point.
            switch (eventName) {
                case "spm/sv/1-0-0":
                    if (!activityTracking) {
                        return;
                    }
                    break;
                case "spm/dlr/1-0-0":
                    if (!deepLinkAutotracking) {
                        return;
                    }
                    break;
            }
            // this is to set the whether event is sent or not
            if (!eventName.equals("cv/phb/1-0-0") && !eventName.equals("iglu:com.conviva/di/jsonschema/1-0-4") && !getIsEventSentInCurrentRefreshInterval()) {
                updateIsEventSentInCurrentRefreshInterval(true);
            }
        }
        if (payload instanceof AbstractPrimitive) {
            Logger.d(TAG, new StringBuilder("start of track event inside Executor =").append(((AbstractPrimitive) payload).getName()).toString());
        } else if (payload instanceof AbstractSelfDescribing) {
            Logger.d(TAG, new StringBuilder("start of track event inside Executor=").append(((AbstractSelfDescribing) payload).getSchema()).toString());
        }

        // An event can be urgent only while batching is on. With batching off, urgentEvent is
        // false whatever the event is.
        boolean urgentEvent = emitter.getBatchingEnabled() && com.conviva.apptracker.emitter.Util.isUrgentEvent(payload, emitter.getUrgentEvents());
        Logger.d(TAG, "is " + eventName + " urgent event? " + urgentEvent);
        // Beginning of the process of payload add

        payload.beginProcessing(Tracker.this);

        // The snapshot is taken before the payload is built, so state machines report their state
        // as of this event.
        TrackerStateSnapshot stateSnapshot = stateManager.trackerStateForProcessedEvent(payload);

        // Addition to the payload
        TrackerEvent trackerEvent = new TrackerEvent(payload, stateSnapshot);
        // The session context is added first so it sits with the event's own contexts.
        // transformEvent then adjusts timestamps and payload values before payloadWithEvent reads
        // them.
        workaroundForIncoherentSessionContext(trackerEvent);
        transformEvent(trackerEvent);
        Payload clientPayload = payloadWithEvent(trackerEvent);

        // Storage into event store
        Logger.v(TAG, "Adding new payload to event storage: " + clientPayload);

        emitter.add(clientPayload, send, urgentEvent);

        // End of the process of payload add
        payload.endProcessing(Tracker.this);

        if (payload instanceof AbstractPrimitive) {
            Logger.d(TAG, new StringBuilder("end of track event=").append(((AbstractPrimitive) payload).getName()).toString());
        } else if (payload instanceof AbstractSelfDescribing) {
            Logger.d(TAG, new StringBuilder("end of track event=").append(((AbstractSelfDescribing) payload).getSchema()).toString());
        }
    }
    public void setPlatform(DevicePlatform platform) {
        this.devicePlatform = platform;
    }
    /**
     * For adding basic properties like event_id, namespace etc
     */
    private void addBasicPropertiesToPayload(Payload clientPayload, TrackerEvent event) {
        clientPayload.add("eid", event.eventId.toString());
        clientPayload.add("dtm", Long.toString(event.timestamp));
        if (event.trueTimestamp != null) {
            clientPayload.add("ttm", event.trueTimestamp.toString());
        }
        clientPayload.add("aid", appId);
        clientPayload.add("tna", namespace);
        clientPayload.add("tv", trackerVersion);
        // The subject's map is copied into a new HashMap before being added, so the payload holds
        // its own map.
        if (subject != null) clientPayload.addMap(new HashMap<>(subject.getSubject()));
        clientPayload.add("p", devicePlatform.getValue());
    }
    /**
     * For adding all the primitive properties like name, payload
     */
    private void addPrimitivePropertiesToPayload(Payload clientPayload, TrackerEvent event) {
        clientPayload.add("e", event.eventName);
        clientPayload.addMap(event.payload);
    }
    /**
     * For adding unstruct properties like schema and the data
     */
    private void addSelfDescribingPropertiesToPayload(Payload clientPayload, TrackerEvent event) {
        clientPayload.add("e", "ue");
        workaroundForCampaignAttributionEnrichment(clientPayload, event);
        SelfDescribingJson envelope = new SelfDescribingJson(event.schema, event.payload);
        Map<String, Object> envelopeMap = new HashMap<String, Object>();
        envelopeMap.put("sc", "sp/ue/1-0-0");
        envelopeMap.put("dt", envelope.getMap());
        clientPayload.addMap(envelopeMap, base64Encoded, "ue_px", "ue_pr");
    }
    /**
     * For adding basic context to the payload
     */
    private void addBasicContextsToContexts(List<SelfDescribingJson> contexts, TrackerEvent event) {
        if (applicationContext) {
            contexts.add(Util.getApplicationContext(context));
        }

        if (mobileContext) {
            contexts.add(platformContext.getMobileContext(userAnonymisation));
        }
        if(event.isService){
            return;
        }
        if (geoLocationContext) {
            contexts.add(Util.getGeoLocationContext(context));
        }
        if (null != gdpr) {
            contexts.add(gdpr.getContext());
        }
    }
    /**
     * For adding Conviva context to the payload
     */
    private void addConvivaContextToContexts(List<SelfDescribingJson> contexts) { // Various added context
        contexts.add(this.getConvivaContext());
        contexts.add(this.getConvivaAppLoadingContext());
        SelfDescribingJson sdj = this.getConvivaCustomTagsContext();
        if (sdj != null) {
            contexts.add(sdj);
        }

    }
    /**
     * The state manager decides which machines' entities apply to this event; all of them are
     * appended.
     */
    private void addStateMachineEntitiesToContexts(List<SelfDescribingJson> contexts, InspectableEvent event) {
        final List<SelfDescribingJson> stateMachineEntities = this.stateManager.entitiesForProcessedEvent(event);
        contexts.addAll(stateMachineEntities);
    }
    /**
     * Holds the map's monitor while iterating, as a synchronizedMap requires. A generator that
     * returns null adds nothing.
     */
    private void addGlobalContextsToContexts(List<SelfDescribingJson> contexts, InspectableEvent event) { // Additional context, generally global specific

        synchronized (this.globalContextGenerators) {
            for (GlobalContext generator : this.globalContextGenerators.values()) {
                List<SelfDescribingJson> globalContexts = generator.generateContexts(event);
                if (globalContexts != null) {
                    contexts.addAll(globalContexts);
                }
            }
        }
    }

    /**
     * An empty list adds no "cx" or "co" field. Null entries are skipped, so a list holding only
     * nulls still adds an envelope with an empty data list.
     */
    private void wrapContextsToPayload(Payload payload, List<SelfDescribingJson> contexts) { // Adding final contexts
        if (contexts.isEmpty()) {
            return;
        }

        LinkedList<Map> contextDataList = new LinkedList<Map>();
        for (SelfDescribingJson context : contexts) {
            if (context != null) {
                contextDataList.add(context.getMap());
            }
        }
        SelfDescribingJson envelope = new SelfDescribingJson("sp/ctx/1-0-1", contextDataList);
        payload.addMap(envelope.getMap(), this.base64Encoded, "cx", "co");
    }
    /**
     * Assembles the final payload. Basic fields come first, then the primitive or self-describing
     * fields, then the contexts.
     */
    private Payload payloadWithEvent(TrackerEvent event) {

        TrackerPayload clientPayload = new TrackerPayload();

        // We assemble all properties
        // from the subject and tracker
        // here.

        addBasicPropertiesToPayload(clientPayload, event);

        if (event.isPrimitive) {
            addPrimitivePropertiesToPayload(clientPayload, event);
        } else {
            addSelfDescribingPropertiesToPayload(clientPayload, event);
        }

        // We assemble the following contexts in the following
        // order (so later contexts trump earlier ones):

        // 1. The contexts/entities from the event
        List<SelfDescribingJson> finalContexts = event.contexts;

        addBasicContextsToContexts(finalContexts, event);
        addConvivaContextToContexts(finalContexts);
        addGlobalContextsToContexts(finalContexts, event);
        addStateMachineEntitiesToContexts(finalContexts, event);

        wrapContextsToPayload(clientPayload, finalContexts);
        return clientPayload;
    }

    /**
     * Shuts down the single thread executor, waiting up to the given timeout in seconds.
     */
    private boolean shutdown(long timeout) {
        try {
            Logger.d(TAG, "Shutting down tracker");
            ExecutorService singleThreadExecutor = Executor.shutdownSingleThreadExecutor();
            if (singleThreadExecutor != null && timeout > 0L) {
                boolean isTerminated = singleThreadExecutor.awaitTermination(timeout, TimeUnit.SECONDS);
                Logger.d(TAG, "singleThreadExecutor is terminated: " + isTerminated);
                return isTerminated;
            }
            return true;
        } catch (InterruptedException ignored) {
            Logger.e(TAG, new StringBuilder("Single Thread Executor termination is interrupted: ").append(ignored.getMessage()).toString());
            return false;
        }
    }
    /**
     * Tears down everything handleControlledIngestion set up. dataCollection is cleared first, so
     * concurrent track calls return early during teardown. Because the flag is already false,
     * pauseEventTracking's compare-and-set does nothing here; the session is paused by the direct
     * call and the emitter is shut down explicitly.
     */
    public void close() {
        // Remove context from the respective buckets
        foregroundIndex = 0;
        backgroundIndex = 0;
        dataCollection.set(false);
        DiagnosticInfo.EventLimiter.stop();
        ExceptionHandler.deRegister();
        InstallTracker.deRegister();
        ANRDetector.deRegister();
        if(this.stateManager !=null){
            // All three state machines are removed, so a later handleControlledIngestion or update
            // has to add them again through the setters.
            this.stateManager.removeStateMachine("Lifecycle");
            this.stateManager.removeStateMachine("ScreenContext");
            this.stateManager.removeStateMachine("DeepLinkContext");
        }
        resetTraceParentTracking();
        resetNetworkRequestTracking();
        EventBroadcaster.INSTANCE.unRegister();
        unregisterVideoSensorReceiver();
        unregisterNotificationHandlers();
        pauseSessionChecking();
        pauseEventTracking();
        cancelTimerTaskForActivityPeriodicHB();
        this.getEmitter().shutdown();
        this.shutdown(0);
    }
    /**
     * Builds the Conviva context
     *
     * @return the Conviva context as self describing JSON
     */
    private SelfDescribingJson getConvivaContext() {
        Logger.v(TAG, "Getting Conviva context...");
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("clid", ConvivaAppAnalytics.getClientId(context));
        dataMap.put("eventIndex", ConvivaAppAnalytics.getAppAnalyticsEventIndexClidBased());
        dataMap.put("iid", Integer.toString(ConvivaAppAnalytics.getInstanceId()));
        dataMap.put("ck", customerKey);
        return new SelfDescribingJson("cv/clid/1-0-2", dataMap);
    }
    /**
     * Reads the launch and lifecycle timestamps recorded elsewhere at the time each event is
     * built.
     */
    private SelfDescribingJson getConvivaAppLoadingContext() {
        Logger.v(TAG, "Getting Conviva App Load context...");
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("appLoad", LaunchProvider.APP_LAUNCH_TIMESTAMP);
        dataMap.put("onCreate", ActivityLifecycleHandler.APP_ON_CREATE_TIMESTAMP);
        dataMap.put("onResume", ActivityLifecycleHandler.APP_ON_RESUME_TIMESTAMP);
        return new SelfDescribingJson("cvm/aalt/1-0-1", dataMap);
    }
    /**
     * Returns null for a null or empty store, and addConvivaContextToContexts then adds nothing.
     */
    private @Nullable SelfDescribingJson getConvivaCustomTagsContext() {
        Map<String, Object> tags = ConvivaAppAnalytics.getAppAnalyticsCustomTags(namespace);
        Logger.d(TAG, "Getting Conviva Custom Tag Info context... = " + tags);
        if (tags != null && !tags.isEmpty()) {
            return new CustomTags(tags);
        }
        return null;
    }
    /**
     * Handles events coming back from EventBroadcaster on the single-thread executor. Network
     * events are tracked as self-describing data built from the map, only while
     * networkRequestTracking is on. A deep link is tracked only when the map holds an Intent under
     * the same key and fromIntent returns an event. Unknown keys are ignored.
     */
    private void onBroadcastEvent(String key, HashMap hashMap) {
        try {
            switch (key) {
                case "com.conviva.network.NETWORK_EVENT":
                    if (networkRequestTracking) {
                        track(new SelfDescribing(new SelfDescribingJson("cv/nr/1-0-4", hashMap)));
                    }
                    break;
                case "com.conviva.events.DEEPLINK_EVENT":
                    if (deepLinkAutotracking && hashMap.containsKey("com.conviva.events.DEEPLINK_EVENT") &&
                            hashMap.get("com.conviva.events.DEEPLINK_EVENT") instanceof Intent) {
                        DeepLinkReceived event = DeepLinkReceived.fromIntent((Intent) hashMap.get("com.conviva.events.DEEPLINK_EVENT"));
                        if (event != null) {
                            track(event);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception caught in initializeUserClickORNetworkRequestTracking :: " + e.getMessage());
        }
    }
    /**
     * Clears the field after unregistering, so a second call does nothing instead of unregistering
     * twice.
     */
    private void unregisterVideoSensorReceiver() {
        if (this.videoSensorBroadcastReceiver != null) {
            context.unregisterReceiver(this.videoSensorBroadcastReceiver);
            this.videoSensorBroadcastReceiver = null;
        }
    }

    /**
     * The else branch removes the handler when the flag is off, so running update again with crash
     * tracking turned off undoes an earlier registration.
     */
    private void initializeCrashReporting() {
        if (dataCollection.get() && applicationCrash) {
            ExceptionHandler.register();
        } else {
            ExceptionHandler.deRegister();
        }
    }
    private void initializeInstallTracking() {
        if (dataCollection.get() && installTracking) {
            InstallTracker.register(context);
        } else {
            InstallTracker.deRegister();
        }
    }
    /**
     * Installs a fresh LifecycleStateMachine under "Lifecycle", replacing any existing one, or
     * removes it when lifecycle tracking is off.
     */
    private void initializeLifecycleTracking() {
        if (dataCollection.get() && lifecycleEvents) {
            StateMachine stateMachine = new LifecycleStateMachine();
            this.stateManager.addOrReplaceStateMachine(stateMachine, "Lifecycle");
        } else {
            this.stateManager.removeStateMachine("Lifecycle");
        }
    }

    /**
     * Registers only; there is no deregistration branch here or in close.
     */
    private void initializeProcessObserver() {
        if (dataCollection.get() && activityTracking) {
            ProcessObserver.register(context);
        }
    }

    private void initializeScreenViewTracking() {
        if (dataCollection.get() && activityTracking) {
            ActivityLifecycleHandler.register(context);
        }
    }
    /**
     * The ActivityManager is looked up and checked with instanceof. If it is unavailable, or the
     * flags are off, the code falls through to deregistration.
     */
    private void initializeANRReporting() {
        try {
            if (dataCollection.get() && anrTracking) {
                Object res = context.getSystemService(Context.ACTIVITY_SERVICE);
                if (res instanceof ActivityManager) {
                    ANRDetector.register((ActivityManager) res);
                    return;
                }
            }
            ANRDetector.deRegister();
        } catch (Exception e) {
            Logger.e(TAG, "ErrorMessage: " + e.getMessage());
        }
    }
    /**
     * Pushes the network filter settings to NetworkRequestConfig, using an empty set when
     * blockedURLs is null. Traceparent URLs are set only when generation is enabled and reset
     * otherwise. The broadcaster is registered when any of click, network or deep-link tracking is
     * on, and its callback moves work onto the single-thread executor.
     */
    private void initializeUserClickORNetworkRequestTracking() {
        if (dataCollection.get() && networkRequestTracking) {
            if (blockedURLs != null) {
                NetworkRequestConfig.setBlockList(blockedURLs);
            } else {
                NetworkRequestConfig.setBlockList(Collections.emptySet());
            }
            NetworkRequestConfig.setCollectAttr(collectedAttr);
            NetworkRequestConfig.setCollectBlockConditions(collectBlockConditions);
            if (traceparentGenerationEnabled) {
                NetworkRequestConfig.setTraceparentTargetUrls(traceparentTargetUrls);
            } else {
                this.resetTraceParentTracking();
            }
        } else {
            this.resetTraceParentTracking();
            this.resetNetworkRequestTracking();
        }
        if (dataCollection.get() && (userClickAutotracking || networkRequestTracking || deepLinkAutotracking)) {
            EventBroadcaster.INSTANCE.register(context.getApplicationContext(), (intentAction, map) -> executeEventOnSingleThread(intentAction, map));
        } else {
            EventBroadcaster.INSTANCE.unRegister();
        }
    }
    /**
     * Each navigation kind is enabled through the custom-event checks. For example, a blocked
     * entry "view" disables both, since both names contain it; customEventsTracking off disables
     * both as well.
     */
    private void initializeComposeFragmentNavigationTracking() {
        try {
            NavigationInstrumentation.setComposeNavigationEnabled(isEventAllowedToTrack("conviva_compose_view"));
        } catch (Exception e) {
            Logger.e(TAG, "initializeComposeTracking: " + e.getMessage());
        }
        try {
            NavigationInstrumentation.setFragmentNavigationEnabled(isEventAllowedToTrack("conviva_fragment_view"));
        } catch (Exception e) {
            Logger.e(TAG, "initializeFragmentTracking: " + e.getMessage());
        }

    }
    private void initializeButtonClickTracking() {
        try {
            ViewInstrumentation.setButtonClickTrackingEnabled(this.viewClickTracking);
            ViewInstrumentation.setCollectBlockConditions(this.collectBlockConditionsForViewTracking);
        } catch (Exception e) {
            Logger.e(TAG, "initializeButtonClickTracking: " + e.getMessage());
        }

    }

    /**
     * Each observer is added when its flag is on and removed when it is off, so calling this again
     * after a config change brings the registrations in line with the current flags.
     */
    private void registerNotificationHandlers() {
        addRemoveNotificationObservers("ConvivaDiagnosticInfoEvent", diagnosticInfoTracking, this.receiveDiagnosticInfoNotification);
        addRemoveNotificationObservers("ConvivaTrackerDiagnostic", trackerDiagnostic, this.receiveDiagnosticNotification);
        addRemoveNotificationObservers("ConvivaScreenView", activityTracking, this.receiveScreenViewNotification);
        addRemoveNotificationObservers("ConvivaLifecycleTracking", lifecycleEvents, this.receiveLifecycleNotification);
        addRemoveNotificationObservers("ConvivaInstallTracking", installTracking, this.receiveInstallNotification);
        addRemoveNotificationObservers("ConvivaCrashReporting", applicationCrash, this.receiveCrashReportingNotification);
        addRemoveNotificationObservers("ConvivaDeepClickReporting", deepLinkAutotracking, this.receiveDeepClickReportingNotification);
        addRemoveNotificationObservers("ConvivaANRReporting", anrTracking, this.receiveANRReportingNotification);
        addRemoveNotificationObservers("ConvivaNetworkEvent", networkRequestTracking, this.receiveNetworkRequestReportingNotification);
        addRemoveNotificationObservers("ConvivaCustomEvent", customEventsTracking, this.receiveConvivaCustomEventNotification);
        addRemoveNotificationObservers("conviva_click", viewClickTracking, this.receiveConvivaViewClickEventNotification);
        this.platformContext.registerNotificationHandlers();
    }
    private void unregisterNotificationHandlers() {
        NotificationCenter.removeObserver(this.receiveDiagnosticInfoNotification);
        NotificationCenter.removeObserver(this.receiveDiagnosticNotification);
        NotificationCenter.removeObserver(this.receiveScreenViewNotification);
        NotificationCenter.removeObserver(this.receiveLifecycleNotification);
        NotificationCenter.removeObserver(this.receiveInstallNotification);
        NotificationCenter.removeObserver(this.receiveCrashReportingNotification);
        NotificationCenter.removeObserver(this.receiveDeepClickReportingNotification);
        NotificationCenter.removeObserver(this.receiveANRReportingNotification);
        NotificationCenter.removeObserver(this.receiveNetworkRequestReportingNotification);
        NotificationCenter.removeObserver(this.receiveConvivaCustomEventNotification);
        NotificationCenter.removeObserver(this.receiveConvivaViewClickEventNotification);
        this.platformContext.unregisterNotificationHandlers();
    }
    /**
     * Adds the observer for the key when enabled, otherwise removes it.
     */
    private void addRemoveNotificationObservers(String key, boolean enable, NotificationCenter.FunctionalObserver obsever) {
        if (enable) {
            NotificationCenter.addObserver(key, obsever);
        } else {
            NotificationCenter.removeObserver(obsever);
        }
    }

    /**
     * Does nothing when no session exists, such as when session context is disabled.
     */
    public void resumeSessionChecking() {
        if(trackerSession != null){
            trackerSession.setIsSuspended(false);
            Logger.d(TAG, "Session checking has been resumed.");
        }
    }

    public void pauseSessionChecking() {
        if(trackerSession != null){
            trackerSession.setIsSuspended(true);
            Logger.d(TAG, "Session checking has been paused.");
        }
    }
    /**
     * Applies the data-collection and customEventsTracking gate, then a blocklist on the trimmed,
     * lower-cased name. Blocked entries are trimmed and lower-cased too; blank ones are ignored,
     * "*" blocks everything and any other entry blocks names that contain it. For example, the
     * entry " Video " becomes "video" and blocks "VideoStart". An empty name is refused.
     */
    private boolean isEventAllowedToTrack(String eventName) {

        if (!dataCollection.get() || !customEventsTracking) {
            Logger.d(TAG, "Data Collection is " + dataCollection.get() + " -- customEventsTracking is - " + customEventsTracking);
            return false;
        }
        eventName = eventName.trim().toLowerCase();
        if (eventName.isEmpty()) {
            Logger.e(TAG, "eventName is empty");
            return false;
        }
        if (blockedEvents != null && !blockedEvents.isEmpty()) {
            for (String e : blockedEvents) {
                e = e.trim().toLowerCase();
                if (!e.isEmpty()) {
                    if (e.equals("*")) {
                        Logger.d(TAG, "event blocked from the remote config for the event due to * : " + eventName);
                        return false;
                    } else if (eventName.contains(e)) {
                        Logger.d(TAG, "event blocked from the remote config for the event : " + eventName);
                        return false;
                    }
                }
            }
        }
        return true;
    }
    /**
     * Uses compare-and-set so only the call that actually changes the flag pauses the session and
     * the emitter; repeated calls do nothing.
     */
    public void pauseEventTracking() {
        if (dataCollection.compareAndSet(true, false)) {
            pauseSessionChecking();
            this.getEmitter().pauseEmit();
        }
    }
    /**
     * Mirror of pauseEventTracking. Only the call that switches collection from off to on resumes
     * the session and the emitter.
     */
    public void resumeEventTracking() {
        if (dataCollection.compareAndSet(false, true)) {
            resumeSessionChecking();
            this.getEmitter().resumeEmit();
        }
    }

    /**
     * Sends a heartbeat only when the device is not sleeping and the app is visible. The heartbeat
     * still passes track's checks and does not mark the refresh interval as having sent an event.
     */
    private void sendHeartbeatIfVisible() {
        if (!DeviceInfoMonitor.inSleepingMode(context)) {
            if (DeviceInfoMonitor.isVisible(context)) {

                SelfDescribingJson selfDescribingJson =
                        new SelfDescribingJson("cv/phb/1-0-0");
                this.track(new SelfDescribing(selfDescribingJson));
            } else {
                Logger.v(TAG, "Do not send out heartbeat: application is sleeping or not visible");
            }
        } else {
            Logger.v(TAG, "Do not send out heartbeat: application is sleeping or not visible");
        }
    }

    /**
     * Cancels any existing heartbeat first, so repeated update calls never leave two timers
     * running. A task is scheduled only when heartbeats are enabled and the interval is positive;
     * with the builder defaults it is created with a delay of 2 and an interval of 40 seconds.
     */
    private void startTimerTaskForActivityTrackingPeriodicHB() {
        this.cancelTimerTaskForActivityPeriodicHB();
        Logger.v(TAG, "enablePeriodicHeartbeat ---- " + enablePeriodicHeartbeat);
        Logger.v(TAG, "periodicHeartbeatIntervalInSec ---- " + periodicHeartbeatIntervalInSec);
        if (enablePeriodicHeartbeat && periodicHeartbeatIntervalInSec > 0) {
            Runnable task = () -> sendHeartbeatIfVisible();
            activityTrackingTimerTaskPeriodicHB = new ConvivaTimerTask("TimerName", periodicHeartbeatDelayInSec, periodicHeartbeatIntervalInSec, TimeUnit.SECONDS, task);
            ConvivaTimerManager.scheduleWithFixedDelay(activityTrackingTimerTaskPeriodicHB);
        }
    }

    /**
     * Stops the timer by the task's name and clears the field, so calling it again does nothing.
     */
    private void cancelTimerTaskForActivityPeriodicHB() {
        if (this.activityTrackingTimerTaskPeriodicHB != null) {

            ConvivaTimerManager.stopTimer(this.activityTrackingTimerTaskPeriodicHB.getName());
            this.activityTrackingTimerTaskPeriodicHB = null;
            Logger.v(TAG, "Periodic HB request is Stopped cv/phb/1-0-0");

        }
    }
    /**
     * This method is used to perform control ingestion. ie to trigger various flags that would impact what should be tracked for customers
     */
    public void handleControlledIngestion() {
        synchronized (dataCollection) {
            Logger.d(TAG, "---------- Diagnostic info tracking is " + diagnosticInfoTracking + " ------- " + namespace);

            this.dataCollection.set(isDeviceEnabledForSampling(context));
            ConvivaAppAnalytics.setIsTrackingEnabled(dataCollection.get());
            Logger.d("handleIngestion", dataCollection.get() + " ------- " + namespace);
            if (dataCollection.get()) {
                registerVideoSensorReceiver();
                // based on various flags registering the handler
                // making sure the handler is registered based on the config
                initializeCrashReporting();
                initializeInstallTracking();
                initializeLifecycleTracking();
                initializeANRReporting();
                initializeUserClickORNetworkRequestTracking();
                initializeComposeFragmentNavigationTracking();
                initializeButtonClickTracking();
                // these events will run on the basis of the flags only
                registerNotificationHandlers();
                initializeScreenViewTracking();
                initializeProcessObserver();
                startTimerTaskForActivityTrackingPeriodicHB();
                // Called explicitly because dataCollection is already true here, so
                // resumeEventTracking's compare-and-set fails and does not resume the emitter or
                // the session itself.
                emitter.resumeEmit();
                resumeSessionChecking();
                resumeEventTracking();
                // Applied last, with the final flag and per-minute limit for diagnostic-info
                // events.
                DiagnosticInfo.EventLimiter.getInstance().setDiagnosticInfo(diagnosticInfoTracking, diLimitPerMinute);
            } else {
                close();
            }
        }
    }

    /**
     * Executes the given event on a single thread
     */
    private void executeEventOnSingleThread(String key, HashMap hashMap) {
        String singleThreadTaskName = "EventBroadcaster.onEvent";
        Executor.executeSingleThreadExecutor(singleThreadTaskName, () -> onBroadcastEvent(key, hashMap));
    }
    /**
     * ---------------------------------------
     * Auto Tracking
     * ---------------------------------------
     */

    private void registerVideoSensorReceiver() {
        String singleThreadTaskName = TAG;
        Executor.executeSingleThreadExecutor(singleThreadTaskName, () -> registerVideoSensorReceiverTask());
    }
    /**
     * Filters a network request before it is broadcast. Nothing is sent when extras is empty,
     * targetUrl is missing or invalid, or the query-stripped URL is not allowed. Returned collect
     * conditions must match to keep the event, and matching block conditions drop it; with neither
     * type, or block conditions that do not match, it continues. Bodies are then processed, extra
     * fields removed, attributes filtered into a new map, and the result broadcast.
     */
    private void sendNetworkRequestEvent(@Nullable Map<String, Object> extras) {
        try {
            if (extras == null || extras.isEmpty()) {
                return;
            }
            String targetUrl = "";
            if (extras.containsKey("targetUrl")) {
                // A non-String targetUrl throws ClassCastException here; it is caught and logged
                // and the request is not sent.
                targetUrl = (String) extras.get("targetUrl");
            }
            if (!Utils.isValidString(targetUrl)) {
                return;
            }
            Pair result = NetworkRequestConfig.Companion.isAllowedToTrack(Utils.stripQueryParams(targetUrl), "targetUrl");
            if (!(Boolean) result.first) {
                return;
            }
            boolean isMatching = Utils.isMatchingConditions(extras, (JSONObject) result.second);
            Object conditions = result.second;
            boolean isBlockConditions = conditions instanceof Utils.BlockConditions;
            boolean isCollectConditions = conditions instanceof Utils.CollectConditions;
            if (isCollectConditions && !isMatching) {
                Logger.d(TAG, "Post collectConditions, Blocked : " + extras.get("targetUrl"));
                return;
            }

            if (isBlockConditions && isMatching) {
                Logger.d(TAG, "Post blockConditions, Blocked : " + extras.get("targetUrl"));
                return;
            }
            if (extras.containsKey("rqb")) {
                Utils.processRequestBody(extras);
            }
            if (extras.containsKey("rsb")) {
                Utils.processResponseBody(extras);
            }
            // This changes the caller's extras map, which is the NetworkData payload from
            // trackNetworkEvent. The attribute filter works on a copy.
            Utils.removeExtraFields(extras);
            HashMap<String, Object> networkExtras = Utils.collectAttributes(new HashMap<>(extras), NetworkRequestConfig.getCollectAttr());
            EventBroadcaster.INSTANCE.sendBroadCast("com.conviva.network.NETWORK_EVENT", networkExtras);
        } catch (Exception exception) {
            Logger.e(TAG, "Exception in sendNetworkRequestEvent :: " + exception.getMessage());
        }
    }
    /**
     * Replaces any registered receiver. A new one is registered only while collection and
     * custom-event tracking are both on. From Android 13 (TIRAMISU), registration passes
     * RECEIVER_NOT_EXPORTED so broadcasts from other apps are not delivered to it.
     */
    private void registerVideoSensorReceiverTask() {
        if (this.videoSensorBroadcastReceiver != null) {
            this.unregisterVideoSensorReceiver();
        }
        if (!dataCollection.get() || !customEventsTracking) return;
        this.videoSensorBroadcastReceiver = new VideoSensorReceiver(this);
        IntentFilter videoSensorIntentFilter = new IntentFilter("com.conviva.apptracker.VIDEO_SENSOR_INTENT");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this.videoSensorBroadcastReceiver, videoSensorIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this.videoSensorBroadcastReceiver, videoSensorIntentFilter);
        }
    }
    /**
     * Defers the sampling decision to the controlled-ingestion component held by
     * ConvivaAppAnalytics.
     */
    private boolean isDeviceEnabledForSampling(Context convivaContext) {
        return ConvivaAppAnalytics.getControlledIngestion().isDeviceEnabledForSampling(convivaContext);
    }
    
    /**
     * Clears blockedURLs in place, which is the builder's own set, blanks the collect settings,
     * and resets NetworkRequestConfig and ViewInstrumentation so no stale filters remain.
     */
    private void resetNetworkRequestTracking() {
        if (blockedURLs != null) {
            blockedURLs.clear();
        }
        collectedAttr = "";
        collectBlockConditions = "";
        NetworkRequestConfig.resetBlockListCollectAttr();
        ViewInstrumentation.resetViewTracking();
    }
    /**
     * Returns a generated traceparent only when collection, network tracking and traceparent
     * generation are all on, the URL is valid, not blocked and allowed to carry the header. Every
     * other case, including an exception, returns "".
     */
    public String getTraceParentIdFor(@NonNull String url) {
        try {
            // append traceparent only when the header is allowed as per the user config
            if (dataCollection.get() && networkRequestTracking && traceparentGenerationEnabled && Utils.isValidString(url)) {
                NetworkRequestConfig.Companion nc = NetworkRequestConfig.Companion;
                if (!nc.isBlocked(url) && nc.isAllowedToAddTraceparentHeader(url)) {
                    return Utils.generateTraceparent(0, 0);
                }
            }
        } catch (Exception exception) {
            Logger.e(TAG, "Exception in getTraceParentIdFor :: " + exception.getMessage());
        }
        return "";
    }
    /**
     * Clears the traceparent set in place, which is the builder's own set, and resets the copy
     * held by NetworkRequestConfig.
     */
    private void resetTraceParentTracking() {
        if (traceparentTargetUrls != null) {
            traceparentTargetUrls.clear();
        }
        NetworkRequestConfig.resetTraceparentTargetUrls();
    }
    /**
     * Workaround for Campaign-Attribution enrichment.
     * <p>
     * For deep link events the URL and referrer are copied from the event payload into the main body of the payload.
     */
    private void workaroundForCampaignAttributionEnrichment(Payload payload, TrackerEvent trackerEvent) {
        if (trackerEvent.schema.equals("spm/dlr/1-0-0") && trackerEvent.payload != null) {
            String url = (String) trackerEvent.payload.get("url");
            String refr = (String) trackerEvent.payload.get("referrer");
            payload.add("url", url);
            payload.add("refr", refr);
        }
    }
    /**
     * Workaround for session context inconsistency.
     * The session context is retrieved at the event creation time and will be inserted during the payload assembling
     */
    private void workaroundForIncoherentSessionContext(TrackerEvent event) {
        if (!event.isService && sessionContext) {
            final String ID = event.eventId.toString();
            final long TIMESTAMP = event.timestamp;
            if (trackerSession == null) return;
            SelfDescribingJson sessionContextSDJ = trackerSession.getSessionContext(ID, TIMESTAMP, userAnonymisation);
            event.contexts.add(sessionContextSDJ);
        }
    }
    /**
     * Uses the true timestamp for application install events and adds the state machines' payload values
     *
     * @param event the event being processed
     */
    private void transformEvent(TrackerEvent event) {
        if (event.schema != null && event.schema.equals("spm/ai/1-0-0") && event.trueTimestamp != null) {
            event.timestamp = event.trueTimestamp;
            event.trueTimestamp = null;
        }
        this.stateManager.addPayloadValuesToEvent(event);
    }

    /**
     * Keeps one RemoteConfigState per tracker, creating it on the first call and updating it
     * afterwards, and always shares the current instance with DiagnosticInfo.EventLimiter.
     */
    public void updateLatestConfigApplied(@NonNull FetchedConfigurationBundle configurationBundle, String error) {
        if (remoteConfigState == null) {
            remoteConfigState = new RemoteConfigState(configurationBundle, error);
        } else {
            remoteConfigState.update(configurationBundle, error);
        }
        DiagnosticInfo.EventLimiter.getInstance().setRemoteConfigState(remoteConfigState);
    }
    /**
     * Collects settings for update. Boolean options default to false. The constructor sets 1800
     * for both timeouts in SECONDS, 10 threads, a 2-second heartbeat delay with a 40-second
     * interval, an empty tag map and an empty callbacks array. Log level defaults to OFF and
     * platform to Mobile.
     */
    public static class TrackerBuilder {
        // Setup fields
        public final Emitter emitter;
        public final String namespace;
        public final String customerKey;
        public final String appId;
        public final Context context;
        // Basic functionality
        public boolean base64Encoded;
        public Subject subject;
        public DevicePlatform devicePlatform = DevicePlatform.Mobile; // Default value
        public boolean sessionContext, applicationCrash,
                installTracking;
        public boolean screenContext, deepLinkContext, geoLocationContext, mobileContext;
        public boolean applicationContext, bundleInfoAutotracking;
        public boolean trackerDiagnostic, diagnosticInfoTracking, lifecycleEvents, activityTracking;
        public boolean deepLinkAutotracking, enablePeriodicHeartbeat, userClickAutotracking, traceparentGenerationEnabled;
        /**
         * Private, yet Tracker reads them directly in updateTrackerConfig because it is the
         * enclosing class.
         */
        private boolean anrTracking, networkRequestTracking, viewClickTracking, customEventsTracking;
        public boolean userAnonymisation;
        public Set<String> blockedEvents;
        public Set<String> traceparentTargetUrls;
        public Set<String> blockedURLs;
        public String collectBlockConditions, collectedAttr, collectBlockConditionsForViewTracking;

        public String trackerVersionSuffix;
        public Runnable[] sessionCallbacks;
        public ArrayList<String> tagKeys;
        public HashMap<String, Object> tags;
        public int threadCount, diLimitPerMinute, periodicHeartbeatIntervalInSec, periodicHeartbeatDelayInSec;
        public LogLevel logLevel = LogLevel.OFF; // Default value
        // GDPR context
        public Gdpr gdpr;
        // Session context
        public TimeUnit timeUnit;
        public long foregroundTimeout, backgroundTimeout;

        /**
         * Constructs a builder with default values.
         *
         * @param emitter     The emitter to which events will be output
         * @param namespace   The tracker namespace to identify the tracker
         * @param customerKey The unique string identifying the customer namespace
         * @param appId       The application ID to identify the application
         */
        public TrackerBuilder(@NonNull Emitter emitter,
                              @NonNull final String namespace,
                              @NonNull final String customerKey,
                              @NonNull final String appId, @NonNull final Context context) {
            this.foregroundTimeout = 1800;
            this.backgroundTimeout = 1800;
            // Length 0 is not 4, so unless sessionCallbacks is called the session is created with
            // four null callbacks.
            this.sessionCallbacks = new Runnable[]{};
            this.threadCount = 10;
            this.timeUnit = TimeUnit.SECONDS;

            this.periodicHeartbeatIntervalInSec = 40;
            this.periodicHeartbeatDelayInSec = 2;
            this.tags = new HashMap<>();
            this.emitter = emitter;
            this.namespace = namespace;
            this.customerKey = customerKey;
            this.appId = appId;
            this.context = context;
        }

        /**
         * @param diagnosticInfo sets the flag for diagnostic info callback
         * @return itself
         */
        public TrackerBuilder diagnosticInfoTracking(boolean diagnosticInfo) {
            this.diagnosticInfoTracking = diagnosticInfo;
            return this;
        }

        public TrackerBuilder diLimitPerMinute(int limitPerMinute) {
            this.diLimitPerMinute = limitPerMinute;
            return this;
        }
        /**
         * @param screenview enable/disable ANR tracking
         * @return itself
         */
        public TrackerBuilder anrTracking(boolean screenview) {
            this.anrTracking = screenview;
            return this;
        }

        /**
         * @param screenview enable/disable network request tracking
         * @return itself
         */
        public TrackerBuilder networkRequestTracking(boolean screenview) {
            this.networkRequestTracking = screenview;
            return this;
        }
        /**
         * @param viewClickTracking enable/disable tracking of button click events
         * @return itself
         */
        public TrackerBuilder viewClickTracking(boolean viewClickTracking) {
            this.viewClickTracking = viewClickTracking;
            return this;
        }

        /**
         * @param customEvents enable/disable custom events
         * @return itself
         */
        public TrackerBuilder customEventsTracking(boolean customEvents) {
            this.customEventsTracking = customEvents;
            return this;
        }
        /**
         * @param base64 whether to encode the json as base64
         * @return itself
         */
        public TrackerBuilder base64(boolean base64) {
            this.base64Encoded = base64;
            return this;
        }
        /**
         * @param subject the Subject to associate with these events
         * @return itself
         */
        public TrackerBuilder subject(Subject subject) {
            this.subject = subject;
            return this;
        }
        public TrackerBuilder customEventsBlocked(Set<String> blockedEvents) {
            this.blockedEvents = blockedEvents;
            return this;
        }
        public TrackerBuilder setBlockedURLs(Set<String> blockedURLs) {
            this.blockedURLs = blockedURLs;
            return this;
        }
        public TrackerBuilder setCollectAttr(String collectAttr) {
            this.collectedAttr = collectAttr;
            return this;
        }
        public TrackerBuilder setCollectBlockConditions(String collectBlockConditions) {
            this.collectBlockConditions = collectBlockConditions;
            return this;
        }
        public TrackerBuilder setTraceparentTargetUrl(Set<String> traceparentTargetUrls) {
            this.traceparentTargetUrls = traceparentTargetUrls;
            return this;
        }

        public TrackerBuilder setCollectBlockConditionsForViewTracking(String collectBlockConditionsForViewTracking) {
            this.collectBlockConditionsForViewTracking = collectBlockConditionsForViewTracking;
            return this;
        }

        public TrackerBuilder setTraceparentGenerationEnabled(boolean traceparentGenerationEnabled) {
            this.traceparentGenerationEnabled = traceparentGenerationEnabled;
            return this;
        }

        /**
         * @param collectDevicePerformance whether to attach the geolocation context
         * @return itself
         */
        public TrackerBuilder geoLocationContext(Boolean collectDevicePerformance) {
            this.geoLocationContext = collectDevicePerformance;
            return this;
        }
        /**
         * @param gatherMobileData whether to gather mobile related information as a context
         * @return itself
         */
        public TrackerBuilder mobileContext(Boolean gatherMobileData) {
            this.mobileContext = gatherMobileData;
            return this;
        }
        /**
         * @param trackCrash whether to track crash
         * @return itself
         */
        public TrackerBuilder applicationCrash(Boolean trackCrash) {
            this.applicationCrash = trackCrash;
            return this;
        }
        /**
         * @param enableLifecycleEvents for app lifecycle event tracking
         * @return itself
         */
        public TrackerBuilder lifecycleEvents(Boolean enableLifecycleEvents) {
            this.lifecycleEvents = enableLifecycleEvents;
            return this;
        }
        /**
         * @param enableActivityTracking for activity life cycle
         * @return itself
         */
        public TrackerBuilder screenviewEvents(Boolean enableActivityTracking) {
            this.activityTracking = enableActivityTracking;
            return this;
        }

        public TrackerBuilder installTracking(boolean enable) {
            this.installTracking = enable;
            return this;
        }

        /**
         * @param enableBundleAutotracking whether to keep the bundle info (extras) of screen view events
         * @return itself
         */
        public TrackerBuilder bundleInfoAutotracking(Boolean enableBundleAutotracking) {
            this.bundleInfoAutotracking = enableBundleAutotracking;
            return this;
        }
        /**
         * @param screenContext whether to attach screen context to all screen view events
         * @return itself
         */
        public TrackerBuilder screenContext(Boolean screenContext) {
            this.screenContext = screenContext;
            return this;
        }

        /**
         * @param deepLinkContext whether to attach deep link context to all events
         * @return itself
         */
        public TrackerBuilder deepLinkContext(Boolean deepLinkContext) {
            this.deepLinkContext = deepLinkContext;
            return this;
        }

        /**
         * @param enablePeriodicHeartbeat boolean if set to true heartbeat are send as per user interval.
         * @return itself
         */
        public TrackerBuilder enablePeriodicHeartbeat(Boolean enablePeriodicHeartbeat) {
            this.enablePeriodicHeartbeat = enablePeriodicHeartbeat;
            return this;
        }
        /**
         * @param seconds defines the periodicHeartbeatIntervalInSec; remains default i.e. 40
         * @return itself
         */
        public TrackerBuilder periodicHeartbeatIntervalInSec(int seconds) {
            this.periodicHeartbeatIntervalInSec = seconds;
            return this;
        }
        /**
         * @param delayInSec defines the delay in sec; default 2 sec
         * @return itself
         */
        public TrackerBuilder periodicHeartbeatDelayInSec(int delayInSec) {
            this.periodicHeartbeatDelayInSec = delayInSec;
            return this;
        }

        /**
         * @param deepLinkAutotracking for tracking deeplink events
         * @return itself
         */
        public TrackerBuilder deepLinkAutotracking(Boolean deepLinkAutotracking) {
            this.deepLinkAutotracking = deepLinkAutotracking;
            return this;
        }
        /**
         * @param trackerDiagnostic whether to track exceptions inside the entity i.e Conviva AppAnalytics
         * @return itself
         */
        public TrackerBuilder trackerDiagnostic(boolean trackerDiagnostic) {
            this.trackerDiagnostic = trackerDiagnostic;
            return this;
        }
        /**
         * @param trackerVersionSuffix to identify the type of tracking being done
         * @return itself
         */
        public TrackerBuilder trackerVersionSuffix(String trackerVersionSuffix) {
            this.trackerVersionSuffix = trackerVersionSuffix;
            return this;
        }
        /**
         * @param foregroundTimeout the duration for a foreground state
         * @return itself
         */
        public TrackerBuilder foregroundTimeout(long foregroundTimeout) {
            this.foregroundTimeout = foregroundTimeout;
            return this;
        }
        /**
         * @param backgroundTimeout the duration for a background state
         * @return itself
         */
        public TrackerBuilder backgroundTimeout(long backgroundTimeout) {
            this.backgroundTimeout = backgroundTimeout;
            return this;
        }
        /**
         * @param defaultedCallbacks the set of callback functions that runs on session startup and session end
         * @return itself
         */
        public TrackerBuilder sessionCallbacks(Runnable defaultedCallbacks, Runnable onSessionStart, Runnable onExpiredSession, Runnable onGetSessionIndex) {
            this.sessionCallbacks = new Runnable[]{defaultedCallbacks, onSessionStart, onExpiredSession, onGetSessionIndex};
            return this;
        }
        /**
         * @param tSuffix time units
         * @return itself
         */
        public TrackerBuilder timeUnit(TimeUnit tSuffix) {
            this.timeUnit = tSuffix;
            return this;
        }
        /**
         * @param session is the conviva session
         * @return itself
         */
        public TrackerBuilder sessionContext(boolean session) {
            this.sessionContext = session;
            return this;
        }
        /**
         * @param applicationContext is enables/disables ApplicationContext
         * @return itself
         */
        public TrackerBuilder applicationContext(boolean applicationContext) {
            this.applicationContext = applicationContext;
            return this;
        }
        /**
         * @param threadCount no of threads to be used to handle events
         * @return itself
         */
        public TrackerBuilder threadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        /**
         * @param basis the basis for the data collection
         * @param docId the specific documentation to which the basis refers
         * @param docVersion the version of the document
         * @param docDescription a brief description of the document
         * @return itself
         */
        public TrackerBuilder gdprContext(@NonNull Basis basis,
                                                  @NonNull String docId,
                                                  @NonNull String docVersion,
                                                  @NonNull String docDescription) {

            // The Gdpr is built at call time, and update copies it onto the tracker, replacing any
            // GDPR context set before.
            Gdpr gdpr = new Gdpr(basis, docId, docVersion, docDescription);
            this.gdpr = gdpr;
            return this;
        }
        /**
         * sets the log level
         * @param level the log level
         * @return itself
         */
        public TrackerBuilder level(LogLevel level) {
            this.logLevel = level;
            return this;
        }
        public TrackerBuilder platform(DevicePlatform devicePlatform) {
            this.devicePlatform = devicePlatform;
            return this;
        }
        public TrackerBuilder userAnonymisation(Boolean forceAnonymousUser) {
            this.userAnonymisation = forceAnonymousUser;
            return this;
        }
        /**
         * enables/disables user click autotracking
         * @param userClickAutotracking whether to track user clicks
         * @return itself
         */
        public TrackerBuilder userClickAutotracking(Boolean userClickAutotracking) {
            this.userClickAutotracking = userClickAutotracking;
            return this;
        }
        /**
         * sets the logger
         * @param loggerDelegate logger delegate
         * @return itself
         */
        public TrackerBuilder loggerDelegate(LoggerDelegate loggerDelegate) {
            // Sets the global Logger delegate immediately instead of storing it, so it affects all
            // logging from the moment it is called, even if build is never called.
            Logger.setDelegate(loggerDelegate);
            return this;
        }
        /**
         * Creates a {@link Tracker} with the required arguments and options
         *
         * @return The created tracker
         */
        @NonNull
        public Tracker build() {
            // The returned tracker holds only the context and internal helpers. These builder
            // settings take effect only when the builder is passed to update.
            return new Tracker(this);
        }
    }
}
