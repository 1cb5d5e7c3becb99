/*
 * Builds an array of renderers for a stream from an event handler and the audio, video and
 * metadata outputs to wire in.
 */
package unnamed;

import android.os.Handler;

public interface RendererFactory {

   androidx.media3.exoplayer.o[] createRenderers(
      Handler eventHandler,
      StreamSession stream,
      androidx.media3.exoplayer.audio.c audioRendererSink,
      VideoEventListener videoRendererEventListener,
      MetadataOutput metadataRendererOutput);

}
