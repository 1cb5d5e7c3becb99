package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A periodic job of the player: callback runs every interval seconds, of playback time when
 * usePlaybackTime is set, of player ticks otherwise. The player keeps one job per priority.
 */
public final class ViewFactoryConfig {
    public final boolean usePlaybackTime;
    public final Function0<Unit> callback;
    public final int priority;
    public final int interval;
    /**
     * Starts at -1 and is the only mutable field; the rest are fixed by the constructor.
     */
    public long lastTriggered = -1;

    public ViewFactoryConfig(int priority, int interval, boolean usePlaybackTime, Function0<Unit> callback) {
        this.priority = priority;
        this.interval = interval;
        this.usePlaybackTime = usePlaybackTime;
        this.callback = callback;
    }
}
