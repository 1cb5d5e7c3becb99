package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The player controls' show and hide animations. The last argument of each is the callers' mask
 * of arguments left at their defaults; a defaulted duration is 300 ms.
 */
public final class ViewAnimations {
    private static final long DEFAULT_DURATION_MS = 300L;

    private ViewAnimations() {
    }

    private static long duration(long durationMs, int defaultsMask) {
        return (defaultsMask & 1) != 0 ? DEFAULT_DURATION_MS : durationMs;
    }

    /** Fades the view in with the app's own fade, which cancels only a running fade, not a slide. */
    public static void fadeIn(View view, long durationMs, int defaultsMask) {
        AnalyticsTracker.fadeIn(view, (int) duration(durationMs, defaultsMask), 0, null);
    }

    /** Fades the view out with the app's own fade and leaves it gone. */
    public static void fadeOut(View view, long durationMs, int defaultsMask) {
        AnalyticsTracker.fadeOut(view, (int) duration(durationMs, defaultsMask), 0, false, null, 0);
    }

    /**
     * Slides the view sideways by distancePx while it fades, puts it back in place and runs
     * onEnd when done.
     */
    public static void slideOut(View view, float distancePx, Function0<Unit> onEnd, int defaultsMask) {
        view.animate().translationX(distancePx).setDuration(DEFAULT_DURATION_MS).withEndAction(() -> {
            view.setTranslationX(0f);
            if (onEnd != null) {
                onEnd.invoke();
            }
        });
    }
}
