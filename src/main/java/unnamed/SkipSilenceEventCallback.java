/*
 * Captures an event id and flag, which a dispatcher later passes to each BandwidthListener it
 * invokes. Any other target type makes the cast throw.
 */
package unnamed;

public final class SkipSilenceEventCallback implements ListenerDispatcher.ListenerInvocation {

    public final BandwidthListener.BandwidthEventId listener;
    public final boolean enabled;

    public SkipSilenceEventCallback(BandwidthListener.BandwidthEventId listener, boolean enabled) {
      this.listener = listener;
      this.enabled = enabled;
    }

    @Override
    public void invoke(Object target) {
      ((BandwidthListener) target).onSkipSilenceEnabledChanged(this.listener, enabled);
    }
}
