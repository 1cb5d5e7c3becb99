package unnamed;

/** Maps track types to sample queues from a collection, given the track type to queue mapping. */
public final class TrackSampleQueueMap implements ChunkOutput.TrackProvider {

    /**
     * The two arrays are parallel: trackTypes[i] maps to sampleQueues[i].
     */
    public final int[] trackTypes;
    public final androidx.media3.exoplayer.source.p[] sampleQueues;

    public TrackSampleQueueMap(int[] trackTypes, androidx.media3.exoplayer.source.p[] sampleQueues) {
        this.trackTypes = trackTypes;
        this.sampleQueues = sampleQueues;
    }

    /**
     * This is a linear search, so with duplicate types the first one wins. An unmatched type is
     * logged and gets a new TrackOutputBuffer that nothing here keeps.
     */
    public final SampleWriter getSampleQueue(int trackType) {
        for (int i = 0; i < trackTypes.length; i++) {
            if (trackType == trackTypes[i]) {
                return sampleQueues[i];
            }
        }
        Log2.error("Unmatched track of type: " + trackType);
        return new TrackOutputBuffer();
    }
}
