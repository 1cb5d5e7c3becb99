package unnamed;

import android.webkit.WebView;

import com.conviva.apptracker.internal.session.ProcessObserver;
import com.cyneria.iq.mobil.GlobalState;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * taskId chooses the action. Only ids 0 and 2 have shared instances here.
 */
public final class StartupTask implements Runnable {
    public static final StartupTask processObserverTask = new StartupTask(0);
    public static final StartupTask alarmReceiverTask = new StartupTask(2);
    public final int taskId;

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ProcessObserver.b();
                return;
            case 1:
                GlobalState globalState = GlobalState.instance;
                // Enables WebView remote debugging for the whole process.
                WebView.setWebContentsDebuggingEnabled(true);
                return;
            // Any id other than 0 or 1 takes this branch.
            default:
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }

    public StartupTask(int i) {
        this.taskId = i;
    }
}
