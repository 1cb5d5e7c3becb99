/*
 * Background service that, once started, asks the server every four minutes whether the play
 * session in playSessionId is still valid. A valid answer queues the next check; an invalid answer
 * or a request error sends a local broadcast on DT-IQ-BROADCAST-EVENTS and stops the service.
 * Checks run as a Runnable on a Handler, and the volatile destroyed flag keeps a late success
 * callback from queuing another check after onDestroy.
 */
package com.cyneria.iq.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.cyneria.iq.models.MultiSessionDataObject;

import unnamed.InitialDataLoader2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ResponseCallback2;

public class SessionChecker extends Service {

    /**
     * Static, so it is shared by every instance and outlives the service; each start overwrites
     * it, and every check reads its current value.
     */
    public static String playSessionId;

    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * service.
     */
    public Handler handler = new Handler();

    /**
     * Read by success callbacks, which may arrive on another thread after onDestroy has run.
     */
    private volatile boolean destroyed;

    public Runnable checkRunnable = new Runnable() {

        @Override
        public void run() {
            new InitialDataLoader2()
                    .checkSession(
                            playSessionId,
                            SessionChecker.this,
                            new ResponseCallback2() {
                                @Override
                                public void onSuccess(Object result) {
                                    MultiSessionDataObject response = (MultiSessionDataObject) result;
                                    if (response.getResult()) {
                                        // Check the session again in four minutes
                                        handler.removeCallbacks(checkRunnable);
                                        if (!destroyed) {
                                            handler.postDelayed(checkRunnable, 240000L);
                                        }
                                    } else {
                                        // The multi-login event carries the server message and
                                        // logout action for whichever receiver handles it;
                                        // stopSelf then leads to onDestroy, which clears any
                                        // pending check.
                                        final Intent broadcast = new Intent("DT-IQ-BROADCAST-EVENTS");
                                        broadcast.putExtra("DT-IQ-BROADCAST-MESSAGE", "DT-IQ-MULTILOGIN");
                                        broadcast.putExtra("com.cyneria.iq.broadcast_string_message", response.getMessage());
                                        broadcast.putExtra("com.cyneria.iq.broadcast_logout_user", response.getLogoutAction());
                                        LocalBroadcastManager.getInstance(SessionChecker.this).sendBroadcast(broadcast);
                                        stopSelf();
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    // Any error ends checking: the pending check is dropped and a
                                    // license-timeout event carrying the error message is sent
                                    // before the service stops.
                                    handler.removeCallbacks(checkRunnable);
                                    final Intent broadcast = new Intent("DT-IQ-BROADCAST-EVENTS");
                                    broadcast.putExtra("DT-IQ-BROADCAST-MESSAGE", "DT-IQ-LICENSE-TIMEOUT");
                                    broadcast.putExtra("com.cyneria.iq.broadcast_string_message", message);
                                    LocalBroadcastManager.getInstance(SessionChecker.this).sendBroadcast(broadcast);
                                    stopSelf();
                                }
                            });
        }
    };

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as when the system restarts the service, leaves an empty session id. The
        // assignment must come before the super call, because the default onStartCommand calls
        // onStart, which queues the check that reads playSessionId.
        playSessionId = intent != null ? intent.getStringExtra("DT-SESSION_CHECKER_PLAY_SESSION_ID") : "";
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Set before clearing callbacks, so a success callback that arrives afterwards does not
        // post a new check.
        destroyed = true;
        this.handler.removeCallbacks(this.checkRunnable);
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Removing first keeps a single pending check, so each new start restarts the 240000 ms
        // (four-minute) wait instead of stacking extra checks.
        this.handler.removeCallbacks(this.checkRunnable);
        this.handler.postDelayed(this.checkRunnable, 240000L);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

}
