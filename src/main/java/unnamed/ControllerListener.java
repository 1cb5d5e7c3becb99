/*
 * Relays controller callbacks to a MediaRendererHub. Activation hands the hub's output target to
 * its event dispatcher and marks the output ready, deactivation calls updateCounters(0, 1), and
 * reset does nothing.
 */
package unnamed;

public final class ControllerListener implements ControllerCallback {
    public final MediaRendererHub host;

    public ControllerListener(MediaRendererHub mediaRendererHub) {
        this.host = mediaRendererHub;
    }

    @Override
    public final void onActivated() {
        Assertions2.checkNotNull(this.host.outputTarget);
        MediaRendererHub mediaRendererHub = this.host;
        mediaRendererHub.eventDispatcher.onOutputSet(mediaRendererHub.outputTarget);
        this.host.outputReady = true;
    }

    @Override
    public final void onDeactivated() {
        this.host.updateCounters(0, 1);
    }

    @Override
    public final void onReset() {
    }
}
