/*
 * Adapts the platform routing-change callback by passing the stored listener and each router it
 * receives to the static method a of DefaultAudioSink.i.
 */
package unnamed;

import android.media.AudioRouting;

import androidx.media3.exoplayer.audio.DefaultAudioSink;

public final class AudioRoutingListener implements AudioRouting.OnRoutingChangedListener {

    public final DefaultAudioSink.i listener;

    public AudioRoutingListener(DefaultAudioSink.i listener) {
        this.listener = listener;
    }

    @Override
    public void onRoutingChanged(AudioRouting router) {
        DefaultAudioSink.i.a(listener, router);
    }

}
