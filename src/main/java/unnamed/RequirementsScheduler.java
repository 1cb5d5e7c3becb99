package unnamed;

import androidx.media3.exoplayer.scheduler.Requirements;

/**
 * Contract for scheduling work on Requirements, narrowing them to supported ones, and cancelling.
 */
public interface RequirementsScheduler {
    Requirements filterSupported(Requirements requirements);
    boolean schedule(Requirements requirements, String str);
    void cancel();
}
