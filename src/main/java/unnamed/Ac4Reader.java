/*
 * Splits an AC-4 stream into samples with a three-state machine: find the two-byte sync, fill a
 * 16-byte header, then copy the rest of the frame to the track output. State, byte counts and the
 * running time persist across calls, so a frame may span any number of input chunks. onSampleRead
 * must create the track and onTimestamp must give a time before a frame completes; onStreamEnd
 * returns to sync search and clears the time.
 */
package unnamed;

public final class Ac4Reader implements MediaOutput {

    private static final int STATE_FINDING_SYNC = 0;
    private static final int STATE_READING_HEADER = 1;
    private static final int STATE_READING_SAMPLE = 2;

    /**
     * A sync is 0xAC followed by CRC_FALSE or CRC_TRUE; the second byte also records whether CRC
     * is on.
     */
    private static final int AC40_SYNCWORD = 0xAC;
    private static final int CRC_FALSE = 0x40;
    private static final int CRC_TRUE = 0x41;

    /**
     * Sentinel meaning no timestamp has been given yet.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * headerBits and headerBytes share one 16-byte array: bytes are copied in through headerBytes
     * and parsed through headerBits.
     */
    public final BitBuffer headerBits;
    public final ParsableByteArray headerBytes;
    public final String language;
    public final int roleFlags;

    public SampleWriter trackOutput;
    public String trackId;
    public androidx.media3.common.a format;

    public int state;
    /**
     * Counts bytes of the current frame, header included: 2 after sync, 16 when the header is
     * full, then up to frameSize.
     */
    public int bytesRead;
    /**
     * Carries a seen 0xAC across calls, so a sync split between two chunks is still found.
     */
    public boolean foundSync;
    public boolean crcEnabled;

    public int frameSize;
    public long timeUs;
    public long sampleDurationUs;

    public Ac4Reader(String language, int roleFlags) {
        headerBits = new BitBuffer(new byte[16], 0, null);
        headerBytes = new ParsableByteArray((byte[]) headerBits.buffer);
        state = STATE_FINDING_SYNC;
        timeUs = TIME_UNSET;
        this.language = language;
        this.roleFlags = roleFlags;
    }

    @Override
    public void onFormatChanged(ParsableByteArray data) {
        // The track must already exist, so onSampleRead has to run first.
        Assertions2.checkNotNull(trackOutput);

        while (data.limit - data.position > 0) {
            switch (state) {
                case STATE_FINDING_SYNC:
                    if (skipToNextSync(data)) {
                        // skipToNextSync consumed the two sync bytes, so they are rebuilt here and
                        // the header fill resumes at index 2.
                        headerBytes.data[0] = (byte) AC40_SYNCWORD;
                        headerBytes.data[1] = (byte) (crcEnabled ? CRC_TRUE : CRC_FALSE);
                        bytesRead = 2;
                        state = STATE_READING_HEADER;
                    }
                    break;
                case STATE_READING_HEADER:
                    byte[] headerData = headerBytes.data;
                    // Takes only what the header still needs; e.g. bytesRead 12 with 5 bytes
                    // available copies 4 and leaves 1 for the sample state.
                    int remaining = Math.min(data.limit - data.position, 16 - bytesRead);
                    data.readBytes(headerData, bytesRead, remaining);
                    bytesRead += remaining;

                    if (bytesRead == 16) {
                        headerBits.setPosition(0);

                        Ac4Util.Ac4Header ac4Header = Ac4Util.parseHeader(headerBits);
                        // A format is built and sent to the track only when none exists or the
                        // stored one no longer matches this header (B not 2, C not the header's
                        // sample rate, or another MIME type); otherwise it is reused.
                        if (format == null
                                || 2 != format.B
                                || ac4Header.sampleRate != format.C
                                || !"audio/ac4".equals(format.n)) {

                            androidx.media3.common.a.a_2 builder = new androidx.media3.common.a.a_2();
                            builder.a = trackId;
                            builder.e("audio/ac4");
                            builder.A = 2;
                            builder.B = ac4Header.sampleRate;
                            builder.d = language;
                            builder.f = roleFlags;
                            format = builder.a();

                            trackOutput.setFormat(format);
                        }

                        frameSize = ac4Header.frameSize;
                        // Integer division: 2048 samples with C of 48000 gives 42666 µs, the step
                        // added to timeUs after each frame.
                        sampleDurationUs = (ac4Header.sampleCount * 1000000L) / format.C;

                        // The header is written as the start of the sample, so frameSize counts
                        // these 16 bytes.
                        headerBytes.setPosition(0);
                        trackOutput.appendBytes(headerBytes, 16);
                        state = STATE_READING_SAMPLE;
                    }
                    break;
                case STATE_READING_SAMPLE:
                    // bytesRead is already 16 here, so frameSize 100 copies 84 more bytes.
                    int readBytes = Math.min(data.limit - data.position, frameSize - bytesRead);
                    trackOutput.appendBytes(data, readBytes);
                    bytesRead += readBytes;

                    if (bytesRead == frameSize) {
                        Assertions2.checkState(timeUs != TIME_UNSET);
                        // The whole frame is committed as one sample with flag 1 at timeUs.
                        trackOutput.outputSampleMetadata(timeUs, 1, frameSize, 0, null);
                        timeUs += sampleDurationUs;
                        state = STATE_FINDING_SYNC;
                    }
                    break;
            }
        }
    }

    @Override
    public void onStreamEnd() {
        // Resets parsing state and time, but keeps the format and track.
        state = STATE_FINDING_SYNC;
        bytesRead = 0;
        foundSync = false;
        crcEnabled = false;
        timeUs = TIME_UNSET;
    }

    @Override
    public void setPaused(boolean paused) {

    }

    @Override
    public void onSampleRead(Context2 output, TsPayloadReader.TrackIdGenerator trackIdGenerator) {
        // generateNewId2 must come before getFormattedId and getId, which throw otherwise.
        trackIdGenerator.generateNewId2();
        trackId = trackIdGenerator.getFormattedId();
        trackOutput = output.track(trackIdGenerator.getId(), 1);
    }

    @Override
    public void onTimestamp(long timestamp, int flags) {
        timeUs = timestamp;
    }

    /**
     * Consumes bytes until 0xAC is followed by 0x40 or 0x41 and returns true, or returns false
     * when data runs out. A repeated 0xAC keeps the search armed, so AC AC 41 still syncs; any
     * other byte drops it.
     */
    private boolean skipToNextSync(ParsableByteArray pesBuffer) {
        while (true) {
            if (pesBuffer.limit - pesBuffer.position <= 0) {
                return false;
            }

            if (!foundSync) {
                foundSync = pesBuffer.readUnsignedByte() == AC40_SYNCWORD;
                continue;
            }

            int secondByte = pesBuffer.readUnsignedByte();
            foundSync = secondByte == AC40_SYNCWORD;

            if (secondByte == CRC_FALSE || secondByte == CRC_TRUE) {
                crcEnabled = secondByte == CRC_TRUE;
                return true;
            }
        }
    }

}
