/*
 * Carries one audio-track event, made of an event time and a track config, so that a ListenerSet
 * can hand it to each analytics listener. The kind chosen at construction picks which callback is
 * invoked.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioEventInvoker implements ListenerSet.Event<AnalyticsListener> {
   public final int kind;
   /**
    * Holds the event time passed as the first callback argument.
    */
   public final AnalyticsListener.EventTime listener;
   public final AudioSink.AudioTrackConfig info;

   public AudioEventInvoker(AnalyticsListener.EventTime listener, AudioSink.AudioTrackConfig info, int kind) {
      this.kind = kind;
      this.listener = listener;
      this.info = info;
   }

   /**
    * Each listener of the analytics collector gets the event.
    */
   @Override
   public final void invoke(AnalyticsListener obj) {
      // Kind 0 reports track initialisation, and any other value, not only 1, reports release.
      switch (this.kind) {
         case 0:
            obj.onAudioTrackInitialized(this.listener, this.info);
            break;
         default:
            obj.onAudioTrackReleased(this.listener, this.info);
      }
   }
}
