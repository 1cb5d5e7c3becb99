/*
 * Runs a bound Android service that installs the client into the app's files directory and
 * registers a connectivity receiver seeded from the active network. It then creates a stream
 * client wired to the poller, the monitor and the logger. Stopping is a `stopSelf` posted on
 * `handler` with `lock` as its token. `onBind` and `onRebind` cancel that pending stop, while
 * `onCreate` and `onUnbind` reschedule it, so the service outlives its clients only by a grace
 * delay. Each log call picks one of two listeners by `loggingEnabled`, which every start command
 * sets.
 */
package com.prirono.android.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import unnamed.ClientBase;
import unnamed.ClientCloseTask;
import unnamed.ClientInstaller;
import unnamed.ConnectivityMonitor2;
import unnamed.ErrorFactory2;
import unnamed.ISetPortCallback;
import unnamed.MonitorShutdownTask;
import unnamed.PairListener;
import unnamed.StateUpdateTask;
import unnamed.StreamClient;
import unnamed.StreamClientImpl;
import unnamed.StreamRestartTask;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public class StreamService extends Service {

    /**
     * Stays null when installation fails in onCreate, which is why onDestroy checks it before
     * closing.
     */
    public StreamClient octoClient;
    public ConnectivityMonitor2 networkMonitor;
    public Handler handler;
    public String installPath;
    public int clientState;
    public boolean started;
    public boolean loggingEnabled = false;
    /**
     * Token for the pending stop, so removeCallbacksAndMessages(lock) cancels only that stop and
     * leaves untokened posts, such as the clearing in onUnbind, queued.
     */
    public Object lock = new Object();

    public static final PairListener enabledLogger = (s, log_line) -> {
        //Do not log
    };

    public static final PairListener disabledLogger = (s, log_line) -> {
        //Do not log
    };


    @Override
    public final void onCreate() {
        // Must exist before any scheduleShutdown call, including the one on the install-failure
        // path; it binds to the looper of the creating thread.
        handler = new Handler();

        logger.onEntry("OCTOSERVICE", "Creating PrironoService (" + this + ")");

        logger.onEntry("OCTOSERVICE", "Creating Prirono service");
        this.installPath = getFilesDir().getAbsolutePath() + "/prirono";

        logger.onEntry("OCTOSERVICE", "Installing Prirono client");
        try {
            // On failure the method returns early without a monitor or client, leaving both fields
            // null, and the service stops itself after 10 seconds unless something binds first.
            ClientInstaller.install(this);
        } catch (final IOException ex) {
            logger.onEntry("OCTOSERVICE", "Prirono client is not installed properly: " + ex);
            scheduleShutdown(10000L);
            super.onCreate();
            return;
        }

        ConnectivityMonitor2 monitor = new ConnectivityMonitor2(handler);
        networkMonitor = monitor;
        // Register the connectivity receiver once, seeding the state from the active network
        if (!monitor.registered) {
            monitor.context = this;
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            monitor.networkInfo = activeNetworkInfo;
            // No active network gives UNKNOWN; an active network that is still connecting gives
            // NOT_CONNECTED, and only a connected one gives CONNECTED.
            monitor.connectionState = activeNetworkInfo == null ? ConnectivityMonitor2.ConnectionState.UNKNOWN
                    : activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED ? ConnectivityMonitor2.ConnectionState.CONNECTED
                    : ConnectivityMonitor2.ConnectionState.NOT_CONNECTED;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(monitor.receiver, filter);
            monitor.registered = true;
        }

        started = true;

        StreamClient client = ErrorFactory2.createClient(installPath, connectionPoller, networkMonitor, logger);
        octoClient = client;
        final StreamRestartTask task = new StreamRestartTask(this);
        ((StreamClientImpl) client).register(task);

        // Starts a 10-second stop timer; a bind before it fires cancels it.
        scheduleShutdown(10000L);
        super.onCreate();
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        logger.onEntry("OCTOSERVICE", "Binding PrironoService (" + this + ")");
        handler.removeCallbacksAndMessages(lock);
        return binder;
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        logger.onEntry("OCTOSERVICE", "Starting Prirono service (" + this + ") with id " + startId);
        // Overwritten on every start command; a missing extra turns logging off.
        loggingEnabled = intent.getBooleanExtra("com.prirono.android.service.EnableLogging", false);
        // The system will not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public final void onRebind(final Intent intent) {
        logger.onEntry("OCTOSERVICE", "Rebinding PrironoService (" + this + ")");
        handler.removeCallbacksAndMessages(lock);
    }

    @Override
    public final boolean onUnbind(final Intent intent) {
        logger.onEntry("OCTOSERVICE", "Unbinding PrironoService (" + this + ")");
        // Posted rather than run inline, so the sets are cleared on the handler thread after
        // messages already queued there.
        handler.post(() -> {
            listeners.clear();
            sessions.clear();
        });
        scheduleShutdown(5000L);
        // Returning true makes later binds arrive through onRebind, which cancels this 5-second
        // stop.
        return true;
    }

    @Override
    public final void onDestroy() {

        started = false;

        ConnectivityMonitor2 monitor = networkMonitor;
        // Shutdown runs on the monitor's handler rather than synchronously here.
        if (monitor != null) monitor.handler.post(new MonitorShutdownTask(monitor));

        if (octoClient != null) {
            logger.onEntry("OCTOSERVICE", "Destroying octoClient");
            ClientBase client = (StreamClientImpl) octoClient;
            // Close is queued on the client's dispatcher, so it may finish after super.onDestroy
            // returns.
            client.dispatcher.enqueue(new ClientCloseTask(client, "Destroying Android service", 2));
        }

        logger.onEntry("OCTOSERVICE", "Destroying PrironoService (" + this + ")");
        super.onDestroy();
    }

    public final void scheduleShutdown(final long delay) {
        logger.onEntry("OCTOSERVICE", "Scheduling PrironoService Shutdown(" + this + ")");
        handler.removeCallbacksAndMessages(lock);
        // Any earlier stop is removed first, so only the latest delay counts; unbinding at uptime
        // 1000 stops at 6000. Uptime pauses in deep sleep, which can stretch the delay.
        handler.postAtTime(this::stopSelf, this.lock, SystemClock.uptimeMillis() + delay);
    }

    public final Binder binder = new Binder() {};

    /**
     * Wrapped so that single adds and removes from other threads are synchronized; iterating still
     * needs the set's lock.
     */
    public Set<ISetPortCallback> listeners = Collections.synchronizedSet(new HashSet<ISetPortCallback>());

    public Set<VideoRendererEventListener> sessions = Collections.synchronizedSet(new HashSet<VideoRendererEventListener>());

    /**
     * Reads the client's connection state on whatever thread calls it, then posts a
     * StateUpdateTask so the update runs on the service handler.
     */
    public Runnable connectionPoller = new Runnable() {
        public final void run() {
            final StreamService octoService = StreamService.this;
            final StreamClient client2 = octoService.octoClient;
            final int connectivityState = ((StreamClientImpl) client2).connectionState;
            octoService.handler.post(new StateUpdateTask(octoService, connectivityState));
        }
    };

    /**
     * The listener is chosen on each call, so a change to loggingEnabled applies to the very next
     * entry.
     */
    public PairListener logger = new PairListener() {
        @Override
        public void onEntry(String s, String log_line) {
            (loggingEnabled ? enabledLogger : disabledLogger).onEntry(s, log_line);
        }
    };
}
