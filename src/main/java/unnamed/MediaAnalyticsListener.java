/*
 * Declares a player analytics listener. It is attached to a player along with a looper, keeps n4
 * listeners through add and remove, and receives callbacks for audio and video decoder setup,
 * release and errors. Further callbacks cover input format changes, enabled and disabled counters,
 * DRM session errors and releases, dropped frames, the first rendered frame, loaded media periods
 * and audio sink setup and errors.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.exoplayer.audio.AudioSink;

import java.util.List;

public interface MediaAnalyticsListener extends ExoPlayerWrapper.c, androidx.media3.exoplayer.source.j, nb.a, androidx.media3.exoplayer.drm.b {
    void attachPlayer(ExoPlayerWrapper player, Looper looper);

    void addListener(n4 listener);

    void removeListener(n4 listener);

    void onAudioDecoderError(Exception error);

    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onAudioDecoderReleased(String decoderName);

    void onAudioDisabled(cy counters);

    void onAudioEnabled(cy counters);

    void onAudioInputFormatChanged(androidx.media3.common.a format, fy evaluation);

    void onAudioPositionAdvancing(int count, long timeMs);

    void onAudioSinkError(AudioSink.a config);

    void onAudioSinkInitialized(AudioSink.a config);

    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedMs);

    void onDrmSessionError(Exception error);

    void onDrmSessionsReleased();

    void onDroppedFrames(long timeUs, int count);

    void onMediaPeriodsLoaded(List<androidx.media3.exoplayer.source.i.b> periods, androidx.media3.exoplayer.source.i.b readingPeriod);

    void onRenderedFirstFrame(Object output, long renderTimeMs);

    void onVideoDecoderError(Exception error);

    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onVideoDecoderReleased(String decoderName);

    void onVideoDisabled(cy counters);

    void onVideoEnabled(cy counters);

    void onVideoFrameProcessingOffset(long offset);

    void onVideoInputFormatChanged(androidx.media3.common.a format, fy evaluation);

    void release();
}
