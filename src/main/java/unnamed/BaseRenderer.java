/*
 * Abstract renderer base that holds a listener and a stream field, both cleared by reset.
 * Subclasses must implement enable, which returns a SelectionResult, and handleMessage. The other
 * hooks default to doing nothing, to DEFAULT capabilities and to no media clock.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;

public abstract class BaseRenderer {

    public RendererListener listener;
    public BandwidthMeter stream;

    public void onCapabilitiesChanged(TrackParameters parameters) {
    }

    public abstract SelectionResult enable(androidx.media3.exoplayer.p[] renderers, TrackGroupArray trackGroupArray, androidx.media3.exoplayer.source.i.b periodId, Timeline timeline) throws ExoPlaybackException;

    public abstract void handleMessage(Object obj);

    public void reset() {
        this.stream = null;
        this.listener = null;
    }

    public void onFormatChanged(AudioAttributesCompat audioAttributes) {
    }

    public TrackParameters getCapabilities() {
        return TrackParameters.DEFAULT;
    }

    /**
     * Null means the renderer supplies no media clock of its own.
     */
    public androidx.media3.exoplayer.p.a getMediaClock() {
        return null;
    }

    public interface RendererListener {
        void onInvalidated();

        void onRendererCapabilitiesChanged();
    }
}
