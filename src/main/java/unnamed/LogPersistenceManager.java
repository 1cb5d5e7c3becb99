/*
 * Starts one background HandlerThread per manager and keeps a Handler bound to its looper, so work
 * can be posted to that thread. The started flag makes repeated calls to ensureThreadStarted do
 * nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public final class LogPersistenceManager {
    public static volatile LogPersistenceManager instance;
    public static final Object instanceLock = new Object();
    public LogPersistenceThread persistenceThread;
    public Handler handler;
    public boolean started;

    public LogPersistenceManager() {
        this.started = false;
        int defaultValue = LoggingDefaults.VALUE;
        ensureThreadStarted();
    }

    public final void ensureThreadStarted() {
        if (this.started) {
            return;
        }
        this.started = true;
        LogPersistenceThread logPersistenceThread = new LogPersistenceThread(this);
        this.persistenceThread = logPersistenceThread;
        logPersistenceThread.start();
        LogPersistenceThread logPersistenceThread2 = this.persistenceThread;
        // HandlerThread.getLooper blocks until the started thread has prepared its looper, so
        // start must come first; before start it returns null.
        this.handler = new Handler(logPersistenceThread2.getLooper());
    }

    public static final class LogPersistenceThread extends HandlerThread {
        public LogPersistenceThread(LogPersistenceManager logPersistenceManager) {
            super("LogPersistenceManagerThread");
        }

        @Override
        public final void onLooperPrepared() {
            super.onLooperPrepared();
        }
    }

}
