/*
 * Polls the system every two seconds for processes in an error state and, when this process is
 * reported as not responding with a short message not yet seen, posts an ANR event through
 * NotificationCenter. register() fetches the singleton and enables tracking, which cancels any
 * earlier timer task and schedules a fresh ANRDetectorTask with a fixed delay. deRegister() turns
 * tracking off, cancels the task and drops the singleton. Event building and posting run on
 * Executor.executeSingleThreadExecutor, with the event's start time set five seconds before
 * detection.
 */
package com.conviva.apptracker.internal.tracker;

import android.app.ActivityManager;

import com.conviva.apptracker.event.SelfDescribing;
import com.conviva.apptracker.internal.emitter.Executor;
import com.conviva.apptracker.internal.utils.ConvivaTimerManager;
import com.conviva.apptracker.internal.utils.ConvivaTimerTask;
import com.conviva.apptracker.internal.utils.NotificationCenter;
import com.conviva.apptracker.internal.utils.Util;
import com.conviva.apptracker.payload.SelfDescribingJson;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;


public final class ANRDetector {


    private static final String TAG = ANRDetector.class.getSimpleName();

    /**
     * Holds the single detector; deRegister resets it to null so the next getInstance call builds
     * a new one.
     */
    private static final AtomicReference<ANRDetector> sInstance = new AtomicReference<>();
    /**
     * PID of the running process, compared with each error-state entry so only this app's hangs
     * are reported.
     */
    private final int myPid = android.os.Process.myPid();
    /**
     * Checked by sendANREvent, so a poll already under way when stop() runs posts nothing.
     */
    private boolean anrTrackingEnabled;
    public ConvivaTimerTask timerTask;


    private ANRDetector() {
    }

    /**
     * Milliseconds taken off the detection time to estimate when the hang began: detection at
     * 100000 ms gives st = 95000.
     */
    private static final int THRESHOLD_TO_ANR = 5 * 1000;

    private static final int PROCESSES_IN_ERROR_STATE_POLLING_INTERVAL_SEC = 2;

    public class ANRDetectorTask implements Runnable {
        /**
         * Short messages this task has already reported; each new task starts empty, so restarting
         * tracking can report an ANR that is still present.
         */
        public final Set<String> infoShortMsgSet = Collections.synchronizedSet(new HashSet<String>());
        private final ActivityManager activityManager;

        public ANRDetectorTask(ActivityManager activityManager) {
            this.activityManager = activityManager;
        }

        @Override
        public void run() {
            try {
                // The manager is null when register was given null; every poll then only logs.
                if(activityManager!=null) {
                    checkAndReportANR(infoShortMsgSet, activityManager);
                }else{
                    Logger.e(TAG,"ErrorMessage: "+"ActivityManager is null");
                }
            } catch (Exception e) {
                // Any exception from the poll is logged here instead of leaving run().
                Logger.e(TAG, "ErrorMessage: " + e.getMessage(), e.fillInStackTrace());
            }
        }
    }

    // Reports each new "not responding" state of this process once, keyed by its short message
    private void checkAndReportANR(Set<String> infoShortMsgSet,ActivityManager activityManager) {
        List<ActivityManager.ProcessErrorStateInfo> processesInErrorState = activityManager.getProcessesInErrorState();
        // A null list means no process is in an error state, so the set is emptied and the same
        // message can be reported again if the hang recurs.
        if (processesInErrorState == null) {
            infoShortMsgSet.clear();
        } else {
            // One timestamp is shared by all events found in this poll.
            long currentTimeStamp = System.currentTimeMillis();
            for (ActivityManager.ProcessErrorStateInfo processErrorStateInfo : processesInErrorState) {
                if (myPid == processErrorStateInfo.pid) {
                    if (processErrorStateInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                            !infoShortMsgSet.contains(processErrorStateInfo.shortMsg)) {
                        infoShortMsgSet.add(processErrorStateInfo.shortMsg);
                        sendANREvent(currentTimeStamp, processErrorStateInfo.shortMsg);
                    }
                }
            }
        }
    }

    public static void deRegister() {
        if (sInstance.get() != null) {
            // Tracking is turned off, cancelling the timer, before the instance is dropped.
            sInstance.get().setTrackingEnabled(null,false);
            sInstance.set(null);
        }
    }

    public static ANRDetector getInstance() {
        if (sInstance.get() == null) {
            synchronized (ANRDetector.class) {
                // compareAndSet keeps whichever instance was stored first if two threads get here.
                sInstance.compareAndSet(null, new ANRDetector());
            }
        }
        return sInstance.get();
    }

    private void sendANREvent(final long currentTimeStamp, final String info) {
        if (anrTrackingEnabled) {
            // Building and posting happen on the executor, not on the polling thread.
            Executor.executeSingleThreadExecutor("sendANREndEvent", () -> reportANREvent(currentTimeStamp, info));
        }
    }

    private void setTrackingEnabled(ActivityManager activityManager,boolean enabled) {
        this.anrTrackingEnabled = enabled;
        if (enabled) {
            start(activityManager);
        } else {
            stop();
        }
    }

    private void start(ActivityManager activityManager) {
        // Cancelling first keeps repeated register calls from leaving two polls running.
        cancelTimerIfRunning();
        timerTask = new ConvivaTimerTask("ANRDetector", PROCESSES_IN_ERROR_STATE_POLLING_INTERVAL_SEC, TimeUnit.SECONDS, new ANRDetectorTask(activityManager));
        ConvivaTimerManager.scheduleWithFixedDelay(timerTask);
    }

    private void stop() {
        anrTrackingEnabled = false;
        cancelTimerIfRunning();
    }

    private void cancelTimerIfRunning() {
        try {
            ConvivaTimerManager.stopTimer(timerTask);
            // Cleared only when stopTimer did not throw.
            timerTask = null;
        } catch (Exception e) {
            Logger.e(TAG, "ErrorMessage: " + e.getMessage());
        }
    }

    private static void reportANREvent(final long timestamp, final String info) {
        long calculatedTimestamp = timestamp - THRESHOLD_TO_ANR;
        // ANR Event
        Map ansEventMap = new HashMap();
        Util.addToMap("st", calculatedTimestamp, ansEventMap);
        Util.addToMap("reason", info, ansEventMap);

        SelfDescribingJson anrEventData1 = new SelfDescribingJson("cv/ans/1-0-0", ansEventMap);
        SelfDescribing anrEvent = new SelfDescribing(anrEventData1);

        Map userInfo11 = new HashMap();
        userInfo11.put("event", anrEvent);
        // Listeners receive the event under the key "event" of the "ConvivaANRReporting"
        // notification.
        NotificationCenter.postNotification("ConvivaANRReporting", userInfo11);
    }

    public static void register(final ActivityManager activityManager){
        // Calling again restarts polling with the given manager.
        ANRDetector.getInstance().setTrackingEnabled(activityManager,true);
    }
}
