/*
 * Base state for seeking in an ogg packet stream: it owns an OggPacketReader, the outputs written
 * to, the PageSeeker in use, a search state, times in microseconds and byte positions. Subclasses
 * supply searchForSeekTarget and readTimestamp, and reset puts the shared state back before a new
 * search. The nested UnseekableSeekMap is a PageSeeker whose read returns -1 and whose startSeek
 * does nothing.
 */
package unnamed;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public abstract class BinarySeeker {

  /** Implementation of a {@link PageSeeker} that doesn't support seeking. */
  public static final class UnseekableSeekMap implements PageSeeker {

    /**
     * Returns -1 without reading from the input.
     */
    @Override
    public final long read(MediaInput input) {
      return -1L;
    }

    @Override
    public final PositionMap createSeekMap() {
      return new PositionMap.NonSeekable(-9223372036854775807L);
    }

    @Override
    public final void startSeek(long timeUs) {}
  }

  public final OggPacketReader packetReader = new OggPacketReader();

  public SampleWriter extractorOutput;
  public Context2 trackOutput;

  public PageSeeker seekMap;

  public int searchState;

  public long targetTimeUs;

  public long currentTimeUs;

  public long seekStartBytes;

  public long positionBytes;

  public SeekOutputHolder outputHolder = new SeekOutputHolder();

  public int bytesPerSecond;

  public static final class SeekOutputHolder {
	  public androidx.media3.common.a format;
      public TimestampSource.Holder timestampHolder;
	   
  }

  public boolean seeking;  
  public boolean endOfInput;

  /**
   * Resets the seeker.
   *
   * @param resetAll Whether the output holder and position are reset as well.
   */
  public void reset(boolean resetAll) {
	  // With resetAll a new output holder replaces the old one and positionBytes and searchState
	  // go to 0; otherwise both are kept and searchState becomes 1.
	  if (resetAll) {
	      this.outputHolder = new SeekOutputHolder();
	      positionBytes = 0;
	      this.searchState = 0;
	    } else {
	      this.searchState = 1;
	    }
    targetTimeUs = -1L;
    currentTimeUs = 0;
  }
  
  /**
   * The int rate times the long time is computed in long: at 16000 bytes per second, 500000 us
   * gives 16000 * 500000 / 1000000 = 8000 bytes.
   */
  public final long timeUsToBytes(long timeUs) {
    return bytesPerSecond * timeUs / 1000000L;
  }

  public void setCurrentTimeUs(long timeUs) {
    currentTimeUs = timeUs;
  }

  /**
   * When this returns false the checker treats outputHolder.format as non-null, so implementations
   * fill it on that path.
   */
  @EnsuresNonNullIf(expression = "#3.format", result = false)
  public abstract boolean searchForSeekTarget(
      ParsableBuffer packet, long targetTimeUs, SeekOutputHolder outputHolder) throws IOException;

  public abstract long readTimestamp(ParsableBuffer packet);

}
