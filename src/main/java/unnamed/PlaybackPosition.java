/*
 * Immutable pair of a time in microseconds and a position, with value equality. ZERO is a shared
 * instance for the zero pair.
 */
package unnamed;

public final class PlaybackPosition {
    public static final PlaybackPosition ZERO = new PlaybackPosition(0, 0);

    public final long timeUs;
    public final long position;

    public PlaybackPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            PlaybackPosition that = (PlaybackPosition)other;
            if (this.timeUs != that.timeUs) {
                return false;
            } else {
                return this.position == that.position;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits, so values that differ only above them hash alike;
        // timeUs 1 and position 2 give 33.
        return (int)this.timeUs * 31 + (int)this.position;
    }

    @Override
    public final String toString() {
        StringBuilder builder = CommonUtils.newBuilder("[timeUs=").append(this.timeUs).append(", position=");
        long position = this.position;
        return SharedUtils.appendLongString(builder, position, "]");
    }
}
