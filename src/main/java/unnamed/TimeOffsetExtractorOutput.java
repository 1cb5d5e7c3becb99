/*
 * Forwards each Context2 call to delegate unchanged except seekMap. The seek map is wrapped so
 * each lookup returns both seek points with timeOffsetUs added to their position, while timeUs
 * stays as is.
 */
package unnamed;

public final class TimeOffsetExtractorOutput implements Context2 {
    public final long timeOffsetUs;
    public final Context2 delegate;

    public TimeOffsetExtractorOutput(long timeOffsetUs, Context2 delegate) {
        this.timeOffsetUs = timeOffsetUs;
        this.delegate = delegate;
    }

    @Override
    public final void endTracks() {
        this.delegate.endTracks();
    }

    @Override
    public final SampleWriter track(int id, int type) {
        return this.delegate.track(id, type);
    }

    @Override
    public final void seekMap(SeekMap seekMap) {
        this.delegate.seekMap(new DelegatingSeekMap(seekMap) {
            @Override
            public final SeekPoints i(long timeUs) {
                // For example, with timeOffsetUs 1000, a point at timeUs 5,000,000 and position
                // 200 becomes timeUs 5,000,000 and position 1200.
                SeekPoints seekPoints = seekMap.i(timeUs);
                PlaybackPosition first = seekPoints.a;
                PlaybackPosition second = seekPoints.b;
                return new SeekPoints(new PlaybackPosition(first.timeUs, first.position + TimeOffsetExtractorOutput.this.timeOffsetUs), new PlaybackPosition(second.timeUs, second.position + TimeOffsetExtractorOutput.this.timeOffsetUs));
            }
        });
    }
}
