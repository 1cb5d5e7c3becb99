package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs an action on the main thread after intervalMs, through the view's message queue, and again
 * every intervalMs when repeat is set. The player uses it for its one-second tick, the controls
 * for hiding themselves after a while.
 */
public final class ControlsVisibility implements Runnable {
    private final View view;
    public final long intervalMs;
    public final boolean repeat;
    private final Function0<Unit> action;
    private boolean running;

    public ControlsVisibility(View view, long intervalMs, boolean repeat, Function0<Unit> action) {
        this.view = view;
        this.intervalMs = intervalMs;
        this.repeat = repeat;
        this.action = action;
    }

    /**
     * Drops any pending run and schedules the next one; immediate also runs the action now.
     */
    public void start(boolean immediate) {
        cancel();
        running = true;
        if (immediate) {
            action.invoke();
            if (!repeat) {
                running = false;
                return;
            }
        }
        view.postDelayed(this, intervalMs);
    }

    /**
     * Starts the timer the way its callers do with the default argument: no immediate run.
     */
    public static void start(ControlsVisibility timer, boolean immediate, int defaultsMask) {
        timer.start((defaultsMask & 1) == 0 && immediate);
    }

    public void cancel() {
        running = false;
        view.removeCallbacks(this);
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        if (repeat) {
            view.postDelayed(this, intervalMs);
        } else {
            running = false;
        }
        action.invoke();
    }
}
