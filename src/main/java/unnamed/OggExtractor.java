/*
 * Detects and reads an Ogg stream by choosing one of three BinarySeeker readers and driving it
 * through a small state machine. detect or read calls sniff, which peeks at the first page and
 * stores a VorbisReader, FlacReader or OpusReader in streamReader. init must supply the output
 * before read is called. On the first read, the chosen reader is wired to that output and reset.
 * After that, read dispatches on the reader's searchState: 0 reads header packets and builds the
 * seek map, 1 skips to positionBytes, 2 emits samples or requests seeks, and 3 ends the stream.
 * seek clears any partial packet and either resets the reader or moves it back to state 2.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.ParserException;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public final class OggExtractor implements Extractor {
    static {
        // Reading this static field makes DispatchFunctions initialize along with this class; the
        // local variable is otherwise unused.
        DispatchFunctions function5 = DispatchFunctions.function5;
    }

    /**
     * Set after the one-time track setup in read, so that setup runs only once per extractor.
     */
    public boolean outputInitialized;
    public Context2 output;
    /**
     * Stays null until sniff recognizes a stream type; none of the code here clears it afterwards.
     */
    public BinarySeeker streamReader;

    @Override
    public final List getSupportedTypes() {
        int i = com.google.common.collect.e.a_4;
        return com.google.common.collect.l.EMPTY;
    }

    @Override
    public final Extractor getUnderlyingImplementation() {
        return this;
    }

    @Override
    public final boolean detect(ExtractorInput input) throws IOException {
        // A ParserException during sniffing counts as a non-matching stream, while an IOException
        // still propagates; a successful detect also leaves streamReader set.
        try {
            return sniff(input);
        } catch (ParserException unused) {
            return false;
        }
    }

    @Override
    public final void init(Context2 output) {
        this.output = output;
    }

    @Override
    public final void release() {
    }

    @EnsuresNonNullIf(expression = "streamReader", result = true)
    public final boolean sniff(ExtractorInput input) throws IOException {
        OggPageHeader header = new OggPageHeader();
        // Rejects the input when no page header can be read or when the header's headerType has
        // bit 2 clear.
        if (!header.readPageHeader(input, true) || (header.headerType & 2) != 2) return false;
        // Peeks at no more than eight body bytes: a 30-byte body gives 8, while a 3-byte body
        // gives 3 and then fails the five-byte check below.
        int min = Math.min(header.bodySize, 8);
        ParsableByteArray scratch = new ParsableByteArray(min);
        input.peekFully(scratch.data, 0, min);
        scratch.setPosition(0);
        // Candidates are tried in order on the same peeked bytes: a fixed leading byte plus a
        // fixed unsigned int selects VorbisReader, then the FLAC metadata check, then the Opus
        // prefix; each retry rewinds scratch to 0 because the previous check consumed bytes.
        if (scratch.limit - scratch.position < 5 || scratch.readUnsignedByte() != 127 || scratch.readUnsignedInt() != 1179402563L) {
            scratch.setPosition(0);
            boolean isFlac = false;
            // A ParserException from the metadata check only means this candidate does not match.
            try {
                isFlac = FlacHeaderChecker.checkMetadataBlock(1, scratch, true);
            } catch (ParserException ignored) {
            }
            if (isFlac) {
                streamReader = new FlacReader();
            } else {
                scratch.setPosition(0);
                if (OpusReader.matchesPrefix(scratch, OpusReader.HEADER_PREFIX)) {
                    streamReader = new OpusReader();
                } else {
                    return false;
                }
            }
            return true;
        }
        streamReader = new VorbisReader();
        return true;
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // read depends on init having stored the output first.
        Assertions2.checkNotNull(output);
        if (streamReader == null) {
            if (!sniff(input)) throw ParserException.a("Failed to determine bitstream type", null);
            // Sniffing only peeks, so rewinding the peek position lets the packet reader see the
            // same bytes again.
            input.resetPeekPosition();
        }
        if (!outputInitialized) {
            // Registers one track through track(0, 1) and closes track registration, then hands
            // both outputs to the reader and resets it before any packet is parsed.
            SampleWriter output = this.output.track(0, 1);
            this.output.endTracks();
            BinarySeeker streamReader = this.streamReader;
            streamReader.trackOutput = this.output;
            streamReader.extractorOutput = output;
            streamReader.reset(true);
            outputInitialized = true;
        }
        BinarySeeker streamReader2 = streamReader;
        Assertions2.checkNotNull(streamReader2.extractorOutput);
        int sdkInt = Util.SDK_INT;
        int result;
        // The result is -1 at end of input, 1 after a byte position has been stored in
        // seekPosition, and 0 when the caller should simply call read again.
        switch (streamReader2.searchState) {
            case 0:
                // Consumes header packets while searchForSeekTarget accepts them, moving
                // positionBytes past each one; the first rejected packet ends the loop with result
                // 1 and is left in payload.
                while (true) {
                    if (!streamReader2.packetReader.readPacket(input)) {
                        streamReader2.searchState = 3;
                        result = -1;
                        break;
                    } else {
                        // seekStartBytes records how far this packet ran past positionBytes; a
                        // positive value later makes state 2 process the packet already in payload
                        // instead of reading a new one.
                        streamReader2.seekStartBytes = input.getPosition() - streamReader2.positionBytes;
                        if (streamReader2.searchForSeekTarget(streamReader2.packetReader.payload, streamReader2.positionBytes, streamReader2.outputHolder)) {
                            streamReader2.positionBytes = input.getPosition();
                        } else {
                            // All headers have been read.
                            result = 1;
                            break;
                        }
                    }
                }

                if (result > 0) {
                    Format format = streamReader2.outputHolder.format;
                    // bytesPerSecond becomes the divisor for sample timestamps in state 2.
                    streamReader2.bytesPerSecond = format.C;
                    // endOfInput here guards the single format output to the track.
                    if (!streamReader2.endOfInput) {
                        streamReader2.extractorOutput.format(format);
                        streamReader2.endOfInput = true;
                    }
                    // Seek map preference: the one supplied by header parsing; otherwise an
                    // unseekable map when the input length is unknown (-1); otherwise an OggSeeker
                    // from positionBytes to the input length, seeded with the last page's total
                    // size, its granule position and whether its headerType has bit 4 set.
                    VorbisReader.VorbisSeekMap seekMap = streamReader2.outputHolder.seeker;
                    if (seekMap != null) {
                        streamReader2.seekMap = seekMap;
                    } else if (input.getLength() == -1) {
                        streamReader2.seekMap = new BinarySeeker.UnseekableSeekMap();
                    } else {
                        OggPageHeader oggPageHeader = streamReader2.packetReader.pageHeader;
                        streamReader2.seekMap = new OggSeeker(streamReader2, streamReader2.positionBytes, input.getLength(), oggPageHeader.headerSize + oggPageHeader.bodySize, oggPageHeader.granulePosition, (oggPageHeader.headerType & 4) != 0);
                    }
                    streamReader2.searchState = 2;
                    OggPacketReader oggPacketReader = streamReader2.packetReader;
                    // Gives payload at least 65025 bytes of capacity while keeping its valid
                    // length: a 100-byte array with limit 40 is replaced by a 65025-byte copy
                    // still limited to 40.
                    if (oggPacketReader.payload.data.length != 65025) {
                        oggPacketReader.payload.reset(Arrays.copyOf(oggPacketReader.payload.data, Math.max(65025, oggPacketReader.payload.limit)), oggPacketReader.payload.limit);
                    }
                    // Headers are done, and returning 0 makes the caller re-enter read in state 2.
                    result = 0;
                }
                break;
            case 1:
                // Skips forward to positionBytes; the offset must fit in an int to survive the
                // cast.
                input.skipFully((int) streamReader2.positionBytes);
                streamReader2.searchState = 2;
                result = 0;
                break;
            case 2:
                // A non-negative value is a byte position the caller must seek to; -1 changes
                // nothing, and values below -1 encode a time, so -12 sets currentTimeUs to 10.
                long nextSeekPosition = streamReader2.seekMap.nextSeekPosition(input);
                if (nextSeekPosition >= 0) {
                    seekPosition.position = nextSeekPosition;
                    return 1;
                }
                if (nextSeekPosition < -1) {
                    streamReader2.setCurrentTimeUs(-(nextSeekPosition + 2));
                }
                // The seek map is handed to the output only once, on the first pass through state
                // 2.
                if (!streamReader2.seeking) {
                    SeekMap createSeekMap = streamReader2.seekMap.createSeekMap();
                    Assertions2.checkNotNull(createSeekMap);
                    streamReader2.trackOutput.setSeekMap(createSeekMap);
                    streamReader2.seeking = true;
                }
                // A packet left over from the header phase is processed before another is read.
                if (streamReader2.seekStartBytes > 0 || streamReader2.packetReader.readPacket(input)) {
                    streamReader2.seekStartBytes = 0;
                    ParsableByteArray parsableByteArray = streamReader2.packetReader.payload;
                    long readTimestamp = streamReader2.readTimestamp(parsableByteArray);
                    // Only packets whose accumulated time reaches targetTimeUs are written, with
                    // flag 1 and the payload's full length, and targetTimeUs then drops to -1; for
                    // example, currentTimeUs 96000 with bytesPerSecond 48000 gives a sample time
                    // of 2000000.
                    if (readTimestamp >= 0 && streamReader2.currentTimeUs + readTimestamp >= streamReader2.targetTimeUs) {
                        long timeUs = streamReader2.currentTimeUs;
                        long sampleTimeUs = (1000000 * timeUs) / streamReader2.bytesPerSecond;
                        streamReader2.extractorOutput.appendBytes(parsableByteArray, parsableByteArray.limit);
                        streamReader2.extractorOutput.outputSampleMetadata(sampleTimeUs, 1, parsableByteArray.limit, 0, null);
                        streamReader2.targetTimeUs = -1;
                    }
                    // The packet's value is added whether or not it was written, so skipped
                    // packets still advance the running time.
                    streamReader2.currentTimeUs += readTimestamp;
                    result = 0;
                } else {
                    streamReader2.searchState = 3;
                    result = -1;
                }
                break;
            case 3:
                result = -1;
                break;
            default:
                // Any searchState other than 0 to 3 is rejected.
                throw new IllegalStateException();
        }
        return result;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Does nothing until sniff has chosen a reader.
        BinarySeeker streamReader2 = streamReader;
        if (streamReader2 != null) {
            OggPacketReader oggPacketReader = streamReader2.packetReader;
            // Discards any partially assembled packet, so the next read starts from a fresh page
            // header.
            oggPacketReader.pageHeader.reset();
            oggPacketReader.payload.reset(0);
            oggPacketReader.currentSegmentIndex = -1;
            oggPacketReader.continuation = false;
            // A seek to byte 0 resets the reader and passes true only while the seek map has not
            // yet been published.
            if (position == 0) {
                streamReader2.reset(true ^ streamReader2.seeking);
            } else if (streamReader2.searchState != 0) {
                // Other positions are handled only after the headers are read: the time is
                // converted into targetTimeUs, the seek map starts its search, and state 2 then
                // issues the seek requests.
                streamReader2.targetTimeUs = streamReader2.timeUsToBytes(timeUs);
                SeekHandler seekHandler = streamReader2.seekMap;
                int sdkInt = Util.SDK_INT;
                seekHandler.startSeek(streamReader2.targetTimeUs);
                streamReader2.searchState = 2;
            }
        }
    }
}
