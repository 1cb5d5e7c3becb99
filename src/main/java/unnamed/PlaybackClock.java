/*
 * Advances a playback position from the elapsed-realtime clock while started, scaled by the
 * playback speed. The position is the stored base plus the time since startTimeMs, so any call
 * that changes the base or the speed first resets startTimeMs. This keeps earlier time from being
 * counted twice or rescaled.
 */
package unnamed;

public final class PlaybackClock implements PlaybackController {
    public final ElapsedClock clock;
    public boolean started;
    public long basePositionMs;
    public long startTimeMs;
    public PlaybackParams playbackParameters;

    public PlaybackClock(ElapsedClock clock) {
        this.clock = clock;
        this.playbackParameters = PlaybackParams.DEFAULT;
    }

    public void setBaseElapsed(long positionMs) {
        basePositionMs = positionMs;
        // Restarting the reference time makes elapsed time count from the new base, not from the
        // old start.
        if (started) {
            startTimeMs = clock.elapsedRealtime();
        }
    }

    public void start() {
        if (!started) {
            startTimeMs = clock.elapsedRealtime();
            started = true;
        }
    }

    @Override
    public void setListener(PlaybackParams params) {
        // Banks the position earned at the old speed before switching, so time already played is
        // not rescaled by the new speed.
        if (started) {
            setBaseElapsed(getPosition());
        }
        this.playbackParameters = params;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public long getPosition() {
        long val = basePositionMs;
        if (started) {
            long elapsed = clock.elapsedRealtime() - startTimeMs;
            // At speed 1 the elapsed time goes through msToUs. Otherwise it is multiplied by
            // scaledUsPerMs; with a value of 2000, 500 elapsed adds 1,000,000.
            val += playbackParameters.speed == 1.0f ? ArrayUtil.msToUs(elapsed) : elapsed * playbackParameters.scaledUsPerMs;
        }
        return val;
    }

    @Override
    public PlaybackParams getListener() {
        return playbackParameters;
    }
}
