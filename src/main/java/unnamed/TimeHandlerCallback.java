/*
 * Handler callback that forwards two message codes to a TimeTracker. Code 10 updates it with no
 * pending time and the current elapsed-realtime nanos, and code 11 replays its stored pendingTime
 * and pendingNanos. Every message returns false, so it stays unhandled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public final class TimeHandlerCallback implements Handler.Callback {
    public final TimeTracker owner;

    public TimeHandlerCallback(TimeTracker timeTracker) {
        this.owner = timeTracker;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        TimeTracker timeTracker = this.owner;
        int what = msg.what;
        // Any code other than 10 or 11 is ignored.
        if (what == 10) {
            timeTracker.update(null, SystemClock.elapsedRealtimeNanos());
            return false;
        } else if (what != 11) {
            return false;
        } else {
            timeTracker.update(timeTracker.pendingTime, timeTracker.pendingNanos);
            return false;
        }
    }
}
