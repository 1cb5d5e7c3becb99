package unnamed;

import androidx.media3.exoplayer.audio.AudioSink;

/**
 * Kind 0 reports audio track initialization; every other kind reports its release with the same
 * event time and info.
 */
public final class AudioEventInvoker implements ViewListenerHost.Consumer {
   public final int kind;
   public final PlayerEventListener2.EventTime listener;
   public final AudioSink.a info;

   public AudioEventInvoker(PlayerEventListener2.EventTime listener, AudioSink.a info, int kind) {
      this.kind = kind;
      this.listener = listener;
      this.info = info;
   }

   /**
    * The consumed object must be a PlayerEventListener2.
    */
   @Override
   public final void invoke(Object obj) {
      switch (this.kind) {
         case 0:
            ((PlayerEventListener2) obj).onAudioTrackInitialized(this.listener, this.info);
            break;
         default:
            ((PlayerEventListener2) obj).onAudioTrackReleased(this.listener, this.info);
      }
   }
}
