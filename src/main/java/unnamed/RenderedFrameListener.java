/*
 * Forwards a codec's rendered-frame notification to a video renderer's handler, passing only the
 * presentation time and ignoring the system nanoTime. The kind chosen at construction decides
 * which type target is cast to. In both branches the listener is cast to
 * CodecVideoRenderer.OnFrameRenderedHandler, so a mismatched kind or listener fails with
 * ClassCastException at render time.
 */
package unnamed;

import android.media.MediaCodec;

import java.util.Objects;

public final class RenderedFrameListener implements MediaCodec.OnFrameRenderedListener {
    public final int kind;
    public final Object target;
    public final androidx.media3.exoplayer.mediacodec.d.d_2 renderListener;

    public RenderedFrameListener(Object obj, androidx.media3.exoplayer.mediacodec.d.d_2 listener, int i) {
        this.kind = i;
        this.target = obj;
        this.renderListener = listener;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        // kind tells which adapter type target holds
        switch (this.kind) {
            case 0: {
                androidx.media3.exoplayer.mediacodec.a adapter = (androidx.media3.exoplayer.mediacodec.a) this.target;
                androidx.media3.exoplayer.mediacodec.d.d_2 listener = this.renderListener;
                // Only checks that a target was supplied; a null target throws here before the
                // handler is reached.
                Objects.requireNonNull(adapter);
                ((CodecVideoRenderer.OnFrameRenderedHandler) listener).handleFrameRendered(presentationTimeUs);
                return;
            }
            default: {
                androidx.media3.exoplayer.mediacodec.h adapter = (androidx.media3.exoplayer.mediacodec.h) this.target;
                androidx.media3.exoplayer.mediacodec.d.d_2 listener = this.renderListener;
                Objects.requireNonNull(adapter);
                ((CodecVideoRenderer.OnFrameRenderedHandler) listener).handleFrameRendered(presentationTimeUs);
                return;
            }
        }
    }
}
