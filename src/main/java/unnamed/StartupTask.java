package unnamed;

import android.content.pm.ApplicationInfo;
import android.webkit.WebView;

import com.cyneria.iq.mobil.GlobalState;

/**
 * taskId 1 enables WebView debugging; the Conviva process-observer and datatransport alarm ids
 * live in those libraries.
 */
public final class StartupTask implements Runnable {
    public final int taskId;

    @Override
    public final void run() {
        GlobalState globalState = GlobalState.instance;
        // Enables WebView remote debugging for the whole process, in a debuggable build only.
        if (this.taskId == 1 && (globalState.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    public StartupTask(int i) {
        this.taskId = i;
    }
}
