/*
 * Counts how many of a track controller's entries are ready at the current elapsed-realtime clock,
 * and returns that count with the total in a media3 stats object whose first two arguments are
 * fixed at 1 and 0.
 */
package unnamed;

import android.os.SystemClock;

public final class SampleStatsCalculator {
   public static androidx.media3.exoplayer.upstream.b.a computeStats(MediaTrackController trackController) {
      // Taken once, so every index is checked against the same moment.
      long nowMs = SystemClock.elapsedRealtime();
      int length = trackController.length();
      int readyCount = 0;
      for (int index = 0; index < length; index++) {
         if (trackController.isReadyAt(index, nowMs)) {
            readyCount++;
         }
      }
      return new androidx.media3.exoplayer.upstream.b.a(1, 0, length, readyCount);
   }
}
