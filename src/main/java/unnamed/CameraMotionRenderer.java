/*
 * Feeds camera-motion samples from a stream to a FrameListener, which is installed by message type
 * 8 in t and flushed when G or D runs. In s, samples are read until h() returns true, M does not
 * return -4, the buffer reports g(4), or reading passes 100000 microseconds beyond the playback
 * position; each 16-byte sample becomes three floats written with its stream-relative time.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.nio.ByteBuffer;

public final class CameraMotionRenderer extends androidx.media3.exoplayer.c {

  public final DecoderInputBuffer inputBuffer;
  public final ht1 parser;

  /**
   * Set to Long.MIN_VALUE by G so the read-ahead test in s passes until a new sample arrives.
   */
  public long lastSampleTimeUs;

  public FrameListener listener;

  public long streamOffsetUs;

  public CameraMotionRenderer() {
    super(6);
    inputBuffer = new DecoderInputBuffer(1);
    parser = new ht1();
  }

  @Override
  public void G(long positionUs, boolean joining) {
    lastSampleTimeUs = Long.MIN_VALUE;
    if (listener != null) {
      listener.flush();
    }
  }

  @Override
  public void L(androidx.media3.common.a[] formats, long startPositionUs, long offsetUs) {
    streamOffsetUs = offsetUs;
  }

  @Override
  public int a(androidx.media3.common.a format) {
    return "application/x-camera-motion".equals(format.n)
        ? k7.e(4)
        : k7.e(0);
  }

  @Override
  public boolean e() {
    return true;
  }

  @Override
  public boolean c() {
    return h();
  }

  @Override
  public void s(long positionUs, long elapsedRealtimeUs) {
    // Keep reading until we get the last sample for the current position.
    while (!h() && lastSampleTimeUs < 100000 + positionUs) {
      inputBuffer.i();
      ml0 formatHolder = C();
      if (M(formatHolder, inputBuffer, 0) != -4
          || inputBuffer.g(4)) {
        return;
      }
      DecoderInputBuffer buf = inputBuffer;
      lastSampleTimeUs = buf.f;
      // Samples timed before l_2 are still read but never reach the listener. Example: at
      // positionUs 2,000,000 reading continues while lastSampleTimeUs is below 2,100,000.
      boolean decodeOnly = lastSampleTimeUs < l_2;

      if (listener != null && !decodeOnly) {
        buf.l();
        ByteBuffer data = inputBuffer.d;

        float[] values;
        // Samples of any other size are skipped by the continue below, and the loop reads the next
        // one.
        if (data.remaining() != 16) {
          values = null;
        } else {
          // 16-byte samples: skip the first 4 bytes, then read three floats.
          parser.H(data.array(), data.limit());
          parser.J(data.arrayOffset() + 4);
          values = new float[3];
          for (int i = 0; i < 3; i++) {
            values[i] = Float.intBitsToFloat(parser.k());
          }
        }
        if (values == null) {
          continue;
        }
        // Example: a sample at 5,200,000 us with streamOffsetUs 1,000,000 is written at 4,200,000.
        listener.write(lastSampleTimeUs - streamOffsetUs, values);
      }
    }
  }

  @Override
  public String getName() {
    return "CameraMotionRenderer";
  }

  @Override
  public void t(int messageType, Object message) throws ExoPlaybackException {
    if (messageType == 8) {
      listener = (FrameListener) message;
    }
  }

  @Override
  public void D() {
    if (listener != null) {
      listener.flush();
    }
  }

}
