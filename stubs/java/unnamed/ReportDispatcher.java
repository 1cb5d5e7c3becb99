// Stand-in for the Huawei location kit's analytics event tracker (the analytics service is not rebuilt): keeps the events it is given and logs them.
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ReportDispatcher {
    public final List<ReportEvent> events = new ArrayList<>();

    public synchronized void track(ReportEvent event) {
        events.add(event);
        Log.i("ReportDispatcher", "event " + event.getEventId() + ": " + event.content);
    }

    // Holds the one tracker.
    public static final class Holder {
        public static final ReportDispatcher tracker = new ReportDispatcher();
    }
}
