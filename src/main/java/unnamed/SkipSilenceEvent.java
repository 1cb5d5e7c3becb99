/*
 * Delivers a captured skip-silence flag to an ExoPlayerWrapper.EventListener; any other listener
 * type fails the cast with ClassCastException.
 */
package unnamed;

public final class SkipSilenceEvent
implements ListenerDispatcher.ListenerInvocation {
    public final boolean enabled;

    public SkipSilenceEvent(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void invoke(Object object) {
        boolean bl = this.enabled;
        ((ExoPlayerWrapper.EventListener) object).onSkipSilenceEnabledChanged(bl);
    }
}
