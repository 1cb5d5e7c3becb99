package unnamed;

public interface TimeSeekMap extends androidx.media3.extractor.SeekMap
{
   /**
    * Fallback for unseekable streams. Every seek maps to time 0 and the duration is -1, whatever
    * is asked.
    */
   public static final class UnseekableTimeSeekMap extends androidx.media3.extractor.SeekMap.Unseekable implements TimeSeekMap
   {
      public UnseekableTimeSeekMap()
      {
         // The value is Long.MIN_VALUE + 1.
         super(-9223372036854775807L);
      }

      @Override
      public final int getBitrate()
      {
         // The value is Integer.MIN_VALUE + 1.
         return -2147483647;
      }

      @Override
      public final long getDurationUs()
      {
         return -1L;
      }

      @Override
      public final long getSeekTimeUs(long j)
      {
         return 0L;
      }
   }
   
   public long getSeekTimeUs(long arg1);
   public long getDurationUs();
   
   public int getBitrate();
}
