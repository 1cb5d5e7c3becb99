package unnamed;

/**
 * Checks a frame header against known stream info. Every call advances data's position, even when
 * it returns false.
 */
public final class Ac3FrameParser {

    /** Holds the value read from a frame header. */
    public static final class ParseResult {
        public long durationUs;
    }

    /**
     * Tries to parse a frame header from the given {@code data} according to the given {@code streamInfo}. The
     * value read from the header is written into {@code result}.
     *
     * @param data The data to be parsed.
     * @param streamInfo Stream info which might be required during parsing.
     * @param frameStartMarker The frame start marker.
     * @param result The result to store the parsed data.
     * @return Whether the parse was success.
     */
    public static boolean tryParseFrame(
            ParsableByteArray data,
            FlacStreamInfo streamInfo,
            int frameStartMarker,
            ParseResult result) {
        int blockSizeCode;
        int sampleRateCode;
        int crc;
        long blockSizeOrSamplePosition;
        int channelAssignment;
        int bitsPerSample;
        boolean canDecodeStream;
        int frameStartPosition = data.position;

        // The top 16 of these 32 bits must equal frameStartMarker, so the marker includes the
        // blocking-strategy bit.
        long frameHeaderBits = data.readUnsignedInt();
        int syncCode = (int) (frameHeaderBits >>> 16);
        if (syncCode != frameStartMarker) {
            return false;
        }

        // Sync code was valid; its lowest bit is the blocking strategy.
        boolean variableBlockSize = (syncCode & 1) == 1;
        // Low 16 bits: block size code (12-15), sample rate code (8-11), channel assignment (4-7),
        // bit depth code (1-3) and reserved bit (0).
        blockSizeCode = (int) ((frameHeaderBits >> 12) & 0xF);
        sampleRateCode = (int) ((frameHeaderBits >> 8) & 0xF);
        channelAssignment = (int) ((frameHeaderBits >> 4) & 0xF);
        bitsPerSample = (int) ((frameHeaderBits >> 1) & 0x7);
        boolean reservedBit = (frameHeaderBits & 0x1) == 1;

        // Codes 0-7 give the channel count minus one. Codes 8-10 are valid only for two-channel
        // streams, and 11 or more is rejected.
        boolean sameNumberOfChannels =
                channelAssignment <= 7
                        ? channelAssignment == streamInfo.channels - 1
                        : channelAssignment <= 10 && streamInfo.channels == 2;
        // A bit depth code of 0 is accepted for any stream.
        canDecodeStream =
                sameNumberOfChannels
                        && (bitsPerSample == 0 || bitsPerSample == streamInfo.bitDepthCode)
                        && !reservedBit;
        if (!canDecodeStream) {
            return false;
        }

        // Read the sample or frame position.
        try {
            // Malformed coding throws NumberFormatException, which is treated as no frame.
            blockSizeOrSamplePosition = data.readUtf8EncodedLong();
            // For a fixed block size the value counts frames and is scaled: frame 3 with
            // maxBlockSize 4096 gives 12288.
            result.durationUs = !variableBlockSize
                    ? blockSizeOrSamplePosition * streamInfo.maxBlockSize
                    : blockSizeOrSamplePosition;
        } catch (NumberFormatException e) {
            return false;
        }

        // This must follow the coded number, because codes 6 and 7 read their size from the bytes
        // after it.
        int blockSize = getBlockSize(data, blockSizeCode);
        if (blockSize == -1 || blockSize > streamInfo.maxBlockSize) {
            return false;
        }


        int sampleRate = streamInfo.sampleRate;
        // Code 0 uses the stream's rate. Code 12 reads kHz (44 matches 44000), 13 reads Hz, and 14
        // reads tens of Hz. Code 15 is rejected.
        if (sampleRateCode != 0) {
            boolean isValidSampleRateCode = false;
            if (sampleRateCode <= 11) {
                isValidSampleRateCode = sampleRateCode == streamInfo.sampleRateCode;
            } else if (sampleRateCode == 12) {
                isValidSampleRateCode = data.readUnsignedByte() * 1000 == sampleRate;
            } else if (sampleRateCode <= 14) {
                int sampleRateMultiplier = sampleRateCode == 14 ? 10 : 1;
                isValidSampleRateCode = data.readUnsignedShort() * sampleRateMultiplier == sampleRate;
            }
            if (!isValidSampleRateCode) {
                return false;
            }
        }

        // Read the CRC and ensure that it matches the CRC calculated over the header bytes.
        crc = data.readUnsignedByte();
        // The CRC covers frame start up to, but not including, the CRC byte.
        int crcEnd = data.position - 1;
        byte[] bytes = data.data;
        int tableState = CrcTables.state;
        int computedCrc = 0;
        for (int index = frameStartPosition; index < crcEnd; index++) {
            // Each byte is masked to 0-255 before it is XORed into the table index.
            computedCrc = CrcTables.crc8Table[computedCrc ^ bytes[index] & 0xff];
        }
        canDecodeStream = crc == computedCrc;

        return canDecodeStream;
    }

    /**
     * Returns -1 for code 0 and for anything outside 1-15.
     */
    public static int getBlockSize(ParsableByteArray data, int blockSizeKey) {
        int blockSizeBits = 0;
        switch (blockSizeKey) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                // Codes 2-5 give 576, 1152, 2304 and 4608.
                blockSizeBits = blockSizeKey - 2;
                return 576 << blockSizeBits;
            case 6:
                // The block size follows the header as one byte, minus one.
                return data.readUnsignedByte() + 1;
            case 7:
                // The block size follows the header as two bytes, minus one.
                return data.readUnsignedShort() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                // Codes 8-15 give 256 doubling up to 32768.
                blockSizeBits = blockSizeKey - 8;
                return 256 << blockSizeBits;
            default:
                return -1;
        }
    }

}
