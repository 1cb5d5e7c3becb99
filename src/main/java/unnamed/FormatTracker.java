/*
 * Keeps queues of timestamps and frame formats next to a release controller and a listener, and
 * trims them on reset. takeLast drains a queue down to its newest entry; reset uses it to keep
 * only the latest timestamp and, while no output format has been chosen, to promote the latest
 * queued format to the output format.
 */
package unnamed;

import java.util.Objects;

public final class FormatTracker {

  public interface Listener {
  }

  public final Listener listener;
  public final FrameReleaseController sampleReader;
  public final FrameReleaseController.FrameReleaseTimes tempBuffer;
  public final TimestampedRingBuffer formatQueue;
  public final TimestampedRingBuffer timestampQueue;
  public final LongRingBuffer stats;
  public long pendingTimestamp;
  public long lastTimestamp;
  public FrameFormat inputFormat;
  public FrameFormat outputFormat;

  public FormatTracker(Listener listener, FrameReleaseController sampleReader) {
    this.listener = listener;
    this.sampleReader = sampleReader;
    tempBuffer = new FrameReleaseController.FrameReleaseTimes();
    formatQueue = new TimestampedRingBuffer();
    timestampQueue = new TimestampedRingBuffer();
    stats = new LongRingBuffer();
    inputFormat = FrameFormat.INITIAL;
    // reset restores pendingTimestamp to this same value.
    pendingTimestamp = -9223372036854775807L;
  }

  /**
   * Precondition: the buffer is not empty. Example: with three entries it discards two and returns
   * the third; the cast to T is unchecked.
   */
  public static <T> T takeLast(TimestampedRingBuffer buffer) {
    StateChecks.checkState(buffer.size() > 0);
    while (buffer.size() > 1) {
      buffer.poll();
    }
    Object last = buffer.poll();
    Objects.requireNonNull(last);
    return (T) last;
  }

  /**
   * Clears the pending state, keeping only the most recent queued timestamp and, while no output
   * format is set, the most recent queued format.
   */
  public final void reset() {
    // Zeroing head and size empties stats without touching its storage.
    stats.head = 0;
    stats.size = 0;
    pendingTimestamp = -9223372036854775807L;
    if (timestampQueue.size() > 0) {
      long lastTimestamp = takeLast(timestampQueue);
      // The newest timestamp is pushed back with 0L as the first argument, leaving a one-entry
      // queue.
      timestampQueue.push(0L, lastTimestamp);
    }
    if (outputFormat == null) {
      if (formatQueue.size() > 0) {
        outputFormat = takeLast(formatQueue);
      }
    } else {
      // Once an output format exists, queued formats are dropped rather than promoted.
      formatQueue.clear();
    }
  }
}
