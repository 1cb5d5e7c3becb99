/*
 * Reads FLAC frames carried in an Ogg stream. searchForSeekTarget reads the header packets to
 * build stream info, the output format and an optional seek table. readTimestamp reports each
 * audio packet's block size. The nested VorbisSeekMap is built when a seek-table packet arrives
 * and is handed to setupData when the first audio packet shows where audio starts. reset with
 * header data drops both, so the headers are parsed again.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public final class FlacReader  extends StreamReader {

    public static final class VorbisSeekMap implements OggSeeker {
        public FlacStreamInfo decoder;
        public FlacStreamInfo.SeekTable setup;
        public long granulePosition;
        public long lastGranule;

        public VorbisSeekMap(FlacStreamInfo flacStreamInfo, FlacStreamInfo.SeekTable seekTable) {
            this.decoder = flacStreamInfo;
            this.setup = seekTable;
            this.granulePosition = -1;
            this.lastGranule = -1;
        }

        /**
         * Gives -1 when no seek is pending; otherwise gives -(granule + 2) and clears it, so the
         * result is at most -2, e.g. granule 100 gives -102.
         */
        @Override
        public final long read(ExtractorInput input) {
            long pending = this.lastGranule;
            if (pending < 0) {
                return -1;
            }
            long result = -(pending + 2);
            this.lastGranule = -1;
            return result;
        }

        @java.lang.Override
        public final SeekMap createSeekMap() {
            // granulePosition is set only when the first audio packet is seen, so calling this
            // earlier fails the check.
            Assertions.checkState(granulePosition != -1);
            return new ChunkIndexSeekMap(decoder, granulePosition);
        }

        @java.lang.Override
        public final void startSeek(long targetGranule) {
            long[] sampleNumbers = setup.pointSampleNumbers;
            // Floor search picks the largest seek-table sample number not above the target; it is
            // kept for the next read call.
            long granule = sampleNumbers[BinarySearch.binarySearchFloor(sampleNumbers, targetGranule, true)];
            this.lastGranule = granule;
        }
    }

    public VorbisSeekMap seekMap2;
    public FlacStreamInfo decoder;

    @java.lang.Override
    public final long readTimestamp(ParsableByteArray packet) {
        // Only packets whose first byte is 0xFF (signed -1) are audio frames; all other packets
        // give -1.
        if ((packet.data[0] == -1)) {
            byte[] data = packet.data;
            // The block size key is the top four bits of byte 2, e.g. 0x69 gives 6.
            int blockSizeKey = (data[2] & 255) >> 4;
            // For keys 6 and 7 the block size comes after the coded frame number, so the reader
            // skips the four fixed header bytes and that number first.
            if (blockSizeKey == 6 || blockSizeKey == 7) {
                packet.skipBytes(4);
                packet.readUtf8EncodedLong();
            }
            int blockSize = FlacFrameReader.getBlockSize(packet, blockSizeKey);
            // The position is rewound so the packet can be read again from its start.
            packet.setPosition(0);
            return blockSize;
        }
        return -1;
    }

    @java.lang.Override
    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public final boolean searchForSeekTarget(ParsableByteArray packet, long position, StreamReader.SetupData setupData) {
        byte[] data = packet.data;
        // The first packet sets up stream info from offset 17, and the format from byte 9 to the
        // packet limit.
        if (decoder == null) {
            decoder = new FlacStreamInfo(data, 17);
            setupData.format = decoder.getFormat(Arrays.copyOfRange(data, 9, packet.limit), null);
            return true;
        } else if ((data[0] & Byte.MAX_VALUE) == 3) {
            FlacStreamInfo.SeekTable seekTable = MetadataReader.readSeekTable(packet);
            FlacStreamInfo streamInfo = decoder.copyWithSeekTable(seekTable);
            decoder = streamInfo;
            seekMap2 = new VorbisSeekMap(streamInfo, seekTable);
            return true;
        } else if (data[0] == -1) {
            VorbisSeekMap vorbisSeekMap = seekMap2;
            if (vorbisSeekMap != null) {
                vorbisSeekMap.granulePosition = position;
                setupData.oggSeeker = vorbisSeekMap;
            }
            Objects.requireNonNull(setupData.format);
            return false;
        } else {
            return true;
        }
    }

    @java.lang.Override
    public final void reset(boolean headerData) {
        super.reset(headerData);
        // A reset with header data forgets the stream info and seek map; a plain reset keeps them.
        if (headerData) {
            decoder = null;
            seekMap2 = null;
        }
    }

    public FlacReader() {
        super();
    }
}
