/*
 * Extends media3's SeekMap with a time-to-time seek lookup, a duration and a bitrate. The nested
 * UnseekableTimeSeekMap reports an unset bitrate and a duration of -1, and maps any time to 0.
 */
package unnamed;

import androidx.media3.common.C;

public interface TimeSeekMap extends androidx.media3.extractor.SeekMap
{
   public static final class UnseekableTimeSeekMap extends androidx.media3.extractor.SeekMap.Unseekable implements TimeSeekMap
   {
      public UnseekableTimeSeekMap()
      {
         super(C.TIME_UNSET);
      }

      @Override
      public final int getBitrate()
      {
         return C.RATE_UNSET_INT;
      }

      @Override
      public final long getDurationUs()
      {
         return -1L;
      }

      @Override
      public final long getSeekTimeUs(long timeUs)
      {
         return 0L;
      }
   }
   
   public long getSeekTimeUs(long timeUs);
   public long getDurationUs();
   
   public int getBitrate();
}
