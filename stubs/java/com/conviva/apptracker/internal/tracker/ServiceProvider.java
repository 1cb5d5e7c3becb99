// Stand-in for the Conviva app tracker's per-namespace service provider (conviva-android-tracker not served): makes the namespace's emitter and tracker and applies each new set of settings to them.
package com.conviva.apptracker.internal.tracker;

import android.content.Context;

import com.conviva.apptracker.configuration.Configuration;
import com.conviva.apptracker.configuration.NetworkConfiguration;
import com.conviva.apptracker.configuration.NetworkRequestTrackingConfiguration;
import com.conviva.apptracker.configuration.SessionConfiguration;
import com.conviva.apptracker.configuration.TraceparentGenerationConfiguration;
import com.conviva.apptracker.configuration.TrackerConfiguration;
import com.conviva.apptracker.controller.TrackerController;
import com.conviva.apptracker.internal.emitter.Emitter;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ServiceProvider {
    private final Context context;
    private final String namespace;
    private final String accountId;
    private final String appId;
    private final TrackerController trackerController;
    private Tracker tracker;

    /**
     * In this stub the configurations argument is ignored and nothing is built from it, so the
     * namespace collects nothing until update is called. The tracker library's own service
     * provider applies the configurations passed here when it is constructed.
     */
    public ServiceProvider(Context context, String namespace, String accountId, String appId, List<Configuration> configurations) {
        this.context = context;
        this.namespace = namespace;
        this.accountId = accountId;
        this.appId = appId;
        this.trackerController = new TrackerController(namespace);
    }

    public String getNamespace() {
        return namespace;
    }

    public TrackerController getTrackerController() {
        return trackerController;
    }

    /** The tracker, made on first use; it collects nothing until settings are applied through update. */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            Emitter emitter = new Emitter(namespace, new NetworkConfiguration());
            tracker = new Tracker.TrackerBuilder(emitter, namespace, accountId, appId, context).build();
        }
        return tracker;
    }

    /** Builds the tracker settings from the configurations and applies them; the network settings get a new emitter. */
    public synchronized void update(List<Configuration> configurations) {
        Tracker current = getTracker();
        NetworkConfiguration network = null;
        TrackerConfiguration trackerConfig = new TrackerConfiguration(appId);
        SessionConfiguration session = null;
        NetworkRequestTrackingConfiguration networkRequests = null;
        TraceparentGenerationConfiguration traceparent = null;
        for (Configuration configuration : configurations) {
            if (configuration instanceof NetworkConfiguration) network = (NetworkConfiguration) configuration;
            else if (configuration instanceof TrackerConfiguration) trackerConfig = (TrackerConfiguration) configuration;
            else if (configuration instanceof SessionConfiguration) session = (SessionConfiguration) configuration;
            else if (configuration instanceof NetworkRequestTrackingConfiguration) networkRequests = (NetworkRequestTrackingConfiguration) configuration;
            else if (configuration instanceof TraceparentGenerationConfiguration) traceparent = (TraceparentGenerationConfiguration) configuration;
        }
        Emitter emitter = network != null ? new Emitter(namespace, network)
                : current.getEmitter() != null ? current.getEmitter() : new Emitter(namespace, new NetworkConfiguration());
        if (emitter != current.getEmitter() && current.getEmitter() != null) current.getEmitter().shutdown();
        String trackerAppId = trackerConfig.getAppId() != null ? trackerConfig.getAppId() : appId;
        Tracker.TrackerBuilder builder = new Tracker.TrackerBuilder(emitter, namespace, accountId, trackerAppId, context)
                .subject(new Subject(context))
                .sessionContext(trackerConfig.sessionContext)
                .applicationContext(trackerConfig.applicationContext)
                .mobileContext(trackerConfig.platformContext)
                .geoLocationContext(trackerConfig.geoLocationContext)
                .screenContext(trackerConfig.screenContext)
                .deepLinkContext(trackerConfig.deepLinkContext)
                .lifecycleEvents(trackerConfig.lifecycleAutotracking)
                .screenviewEvents(trackerConfig.screenViewAutotracking)
                .installTracking(trackerConfig.installAutotracking)
                .applicationCrash(trackerConfig.exceptionAutotracking)
                .diagnosticInfoTracking(trackerConfig.diagnosticAutotracking)
                .deepLinkAutotracking(trackerConfig.deepLinkAutotracking)
                .anrTracking(trackerConfig.anrTracking)
                .customEventsTracking(trackerConfig.customEventsTracking)
                .userClickAutotracking(trackerConfig.userClickAutotracking)
                .viewClickTracking(trackerConfig.userClickAutotracking)
                .enablePeriodicHeartbeat(trackerConfig.enablePeriodicHeartbeat)
                .periodicHeartbeatIntervalInSec(trackerConfig.periodicHeartbeatIntervalInSec)
                .trackerVersionSuffix(trackerConfig.getTrackerVersionSuffix())
                .level(trackerConfig.getLogLevel());
        if (session != null) {
            builder.timeUnit(TimeUnit.SECONDS)
                    .foregroundTimeout(session.foregroundTimeout.convert(TimeUnit.SECONDS))
                    .backgroundTimeout(session.backgroundTimeout.convert(TimeUnit.SECONDS));
        }
        if (networkRequests != null) {
            builder.networkRequestTracking(networkRequests.networkRequestAutotracking)
                    .setBlockedURLs(networkRequests.blocklist)
                    .setCollectAttr(networkRequests.collectAttributes)
                    .setCollectBlockConditions(networkRequests.collectBlockConditions);
        }
        if (traceparent != null) {
            builder.setTraceparentGenerationEnabled(traceparent.enabled).setTraceparentTargetUrl(traceparent.targetUrl);
        }
        current.update(builder);
    }

    public synchronized void shutdown() {
        // A tracker that never got settings has nothing registered to undo.
        if (tracker != null && tracker.getEmitter() != null) tracker.close();
    }
}
