/*
 * Reports itself as seekable and answers every seek time with a single point, made of that time
 * and 0, used as both seek points.
 */
package unnamed;

public final class StartSeekMap implements SeekMap {
    @Override // unnamed.SeekMap
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        PlaybackPosition playbackPosition = new PlaybackPosition(timeUs, 0L);
        return new SeekMap.SeekPoints(playbackPosition, playbackPosition);
    }

    @Override // unnamed.SeekMap
    public boolean isSeekable() {
        return true;
    }

    @Override // unnamed.SeekMap
    public long getDurationUs() {
        // Returns the fixed value Long.MIN_VALUE + 1.
        return -9223372036854775807L;
    }
}
