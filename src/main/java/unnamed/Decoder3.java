package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The main class which implements QR Code decoding -- as opposed to locating and extracting
 * the QR Code from an image.
 */
public final class Decoder3 {

  public final ReedSolomonDecoder rsDecoder;

  public Decoder3() {
    rsDecoder = new ReedSolomonDecoder(GenericGF.QR_CODE_FIELD_256);
  }

  /**
   * <p>Decodes a QR Code represented as a {@link BitMatrix}. A set bit is taken to mean a black module.</p>
   *
   * @param image bits representing white/black QR Code modules
   * @param hints decoding hints that should be used to influence decoding
   * @return text and bytes encoded within the QR Code
   * @throws FormatException if the QR Code cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  public final DecoderResult decode(BitMatrix image, Map<DecodeHintType,?> hints) throws FormatException, ChecksumException {

    // The first pass reads the matrix as given; its exception is kept so that it, rather than the
    // mirrored pass's, reaches the caller.
    QrMatrixParser parser = new QrMatrixParser(image);
    FormatException formatException = null;
    ChecksumException checksumException = null;
    try {
      return decodeBitStream(parser, hints);
    } catch (FormatException e) {
      formatException = e;
    } catch (ChecksumException e) {
      checksumException = e;
    }

    try {

      // Revert the bit matrix
      FormatInformation formatInfo = parser.parsedFormatInfo;
      // Format info is null when the first pass failed before reading it, and then the matrix was
      // never unmasked and needs no reverting.
      if (formatInfo != null) {
        DataMask dataMask = DataMask.forReference(formatInfo.dataMask);
        BitMatrix bitMatrix = parser.bitMatrix;
        dataMask.unmaskBitMatrix(bitMatrix, bitMatrix.height);
      }

      // Will be attempting a mirrored reading of the version and format info.
      parser.parsedVersion = null;
      parser.parsedFormatInfo = null;
      // Both parsed values are cleared so the reads below are repeated with mirror set, instead of
      // returning the first pass's results.
      parser.mirror = true;

      // Preemptively read the version.
      parser.readVersion();

      // Preemptively read the format information.
      parser.readFormatInformation();

      /*
       * Since we're here, this means we have successfully detected some kind
       * of version and format information when mirrored. This is a good sign,
       * that the QR code may be mirrored, and we should try once more with a
       * mirrored content.
       */

      // Prepare for a mirrored reading.
      parser.mirror();

      // If this pass also fails, the catch below rethrows the first pass's exception.
      DecoderResult result = decodeBitStream(parser, hints);

      // Success! Notify the caller that the code was mirrored.
      result.other = new EnabledFlag();

      return result;

    } catch (FormatException | ChecksumException e) {
      // Throw the exception from the original reading
      if (formatException != null) {
        // Whichever exception the first pass raised is the one reported.
        throw formatException;
      }
      if (checksumException != null) {
        throw checksumException;
      }
      throw e;
    }
  }

  /**
   * Unmasks parser.bitMatrix in place, so a second call on the same parser first needs the mask
   * reapplied, as decode does before its mirrored attempt.
   */
  public final DecoderResult decodeBitStream(QrMatrixParser parser, Map<DecodeHintType,?> hints)
      throws FormatException, ChecksumException {
    Version version = parser.readVersion();
    ErrorCorrectionLevel ecLevel = parser.readFormatInformation().errorCorrectionLevel;

    // Read codewords
    FormatInformation formatInfo = parser.readFormatInformation();
    Version codewordVersion = parser.readVersion();
    DataMask dataMask = DataMask.forReference(formatInfo.dataMask);
    BitMatrix bitMatrix = parser.bitMatrix;
    int dimension = bitMatrix.height;
    dataMask.unmaskBitMatrix(bitMatrix, dimension);

    // Mark the function patterns, which carry no data
    int versionDimension = codewordVersion.getDimensionForVersion();
    BitMatrix functionPattern = new BitMatrix(versionDimension, versionDimension);
    // Finder patterns with their separators and format bits: 9x9 top-left, 8x9 top-right, 9x8
    // bottom-left. For dimension 21 the top-right region starts at column 13.
    functionPattern.setRegion(0, 0, 9, 9);
    functionPattern.setRegion(versionDimension - 8, 0, 8, 9);
    functionPattern.setRegion(0, versionDimension - 8, 9, 8);
    int alignmentCount = codewordVersion.alignmentPatternCenters.length;
    for (int x = 0; x < alignmentCount; x++) {
      int top = codewordVersion.alignmentPatternCenters[x] - 2;
      for (int y = 0; y < alignmentCount; y++) {
        // Skips the three alignment positions that would overlap finder patterns: top-left (0,0),
        // top-right (0,last) and bottom-left (last,0). Each pattern is 5x5 around its centre,
        // hence the -2.
        if ((x != 0 || (y != 0 && y != alignmentCount - 1)) && (x != alignmentCount - 1 || y != 0)) {
          functionPattern.setRegion(codewordVersion.alignmentPatternCenters[y] - 2, top, 5, 5);
        }
      }
    }
    // Timing patterns
    functionPattern.setRegion(6, 9, 1, versionDimension - 17);
    // Both timing strips cover modules 9 to dimension - 9. For example, dimension 21 gives 21 - 17
    // = 4 modules.
    functionPattern.setRegion(9, 6, versionDimension - 17, 1);
    // Only versions 7 and up carry the two 6x3 version blocks.
    if (codewordVersion.versionNumber > 6) {
      // Version information blocks
      functionPattern.setRegion(versionDimension - 11, 0, 3, 6);
      functionPattern.setRegion(0, versionDimension - 11, 6, 3);
    }

    int totalCodewords = codewordVersion.totalCodewords;
    byte[] codewords = new byte[totalCodewords];
    int codewordOffset = 0;
    int currentByte = 0;
    int bitsRead = 0;
    boolean readingUp = true;
    // Read columns in pairs, from right to left
    for (int j = dimension - 1; j > 0; j -= 2) {
      // Column 6 is never paired. Stepping to 5 keeps the remaining pairs as (5,4), (3,2), (1,0).
      if (j == 6) {
        // Skip the vertical timing pattern
        j--;
      }
      // Read alternately from bottom to top, then top to bottom
      for (int count = 0; count < dimension; count++) {
        // The direction flips after every column pair. The first pair is read bottom to top.
        int row = readingUp ? dimension - 1 - count : count;
        for (int col = 0; col < 2; col++) {
          // Ignore bits covered by the function pattern
          if (!functionPattern.get(j - col, row)) {
            bitsRead++;
            // Bits enter at the low end, so the first module read becomes the most significant bit
            // of the codeword.
            currentByte <<= 1;
            if (parser.bitMatrix.get(j - col, row)) {
              currentByte |= 1;
            }
            if (bitsRead == 8) {
              codewords[codewordOffset++] = (byte) currentByte;
              bitsRead = 0;
              currentByte = 0;
            }
          }
        }
      }
      readingUp ^= true;
    }
    // Remainder bits, fewer than 8, are never stored. Any other shortfall means the layout did not
    // match the version.
    if (codewordOffset != codewordVersion.totalCodewords) {
      throw FormatException.getFormatInstance();
    }

    // Separate into data blocks
    if (totalCodewords != version.totalCodewords) {
      // An IllegalArgumentException is not caught by decode, so this case never gets the mirrored
      // retry.
      throw new IllegalArgumentException();
    }
    // Indexed by enum ordinal, so the order of ecBlocks must match the order of
    // ErrorCorrectionLevel.
    Version.ECBlocks ecBlocks = version.ecBlocks[ecLevel.ordinal()];
    Version.ECB[] ecBlockArray = ecBlocks.ecBlocks;
    int totalBlocks = 0;
    for (Version.ECB ecBlock : ecBlockArray) {
      totalBlocks += ecBlock.count;
    }
    DataBlock[] dataBlocks = new DataBlock[totalBlocks];
    int numResultBlocks = 0;
    for (Version.ECB ecBlock : ecBlockArray) {
      for (int i = 0; i < ecBlock.count; i++) {
        int numDataCodewords = ecBlock.dataCodewords;
        int numBlockCodewords = ecBlocks.ecCodewordsPerBlock + numDataCodewords;
        dataBlocks[numResultBlocks++] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
      }
    }
    // Blocks are either all the same size, or the last ones are one byte longer
    int shorterBlocksTotalCodewords = dataBlocks[0].codewords.length;
    // Scans back from the last block to the last one of the shorter length. With lengths
    // 33,33,34,34 it stops at index 1, giving 2. With equal lengths it gives totalBlocks, and the
    // extra-byte loop does nothing.
    int longerBlocksStartAt = totalBlocks - 1;
    while (longerBlocksStartAt >= 0 && dataBlocks[longerBlocksStartAt].codewords.length != shorterBlocksTotalCodewords) {
      longerBlocksStartAt--;
    }
    longerBlocksStartAt++;
    int shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecBlocks.ecCodewordsPerBlock;
    // Codewords are interleaved across the blocks
    int rawCodewordsOffset = 0;
    // Data codewords are interleaved: the first byte of every block, then the second of every
    // block, and so on.
    for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        dataBlocks[j].codewords[i] = codewords[rawCodewordsOffset++];
      }
    }
    // The extra data byte of each longer block follows all the rounds shared with the shorter
    // blocks.
    for (int j = longerBlocksStartAt; j < numResultBlocks; j++) {
      dataBlocks[j].codewords[shorterBlocksNumDataCodewords] = codewords[rawCodewordsOffset++];
    }
    int blockLength = dataBlocks[0].codewords.length;
    for (int i = shorterBlocksNumDataCodewords; i < blockLength; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        // In longer blocks the error-correction bytes sit one position later, behind their extra
        // data byte.
        int iOffset = j < longerBlocksStartAt ? i : i + 1;
        dataBlocks[j].codewords[iOffset] = codewords[rawCodewordsOffset++];
      }
    }

    // Count total number of data bytes
    int totalBytes = 0;
    for (DataBlock dataBlock : dataBlocks) {
      totalBytes += dataBlock.numDataCodewords;
    }
    byte[] resultBytes = new byte[totalBytes];
    int resultOffset = 0;

    // Error-correct and copy data blocks together into a stream of bytes
    for (DataBlock dataBlock : dataBlocks) {
      byte[] codewordBytes = dataBlock.codewords;
      int numDataCodewords = dataBlock.numDataCodewords;
      int numCodewords = codewordBytes.length;
      // First read into an array of ints
      int[] codewordsInts = new int[numCodewords];
      for (int i = 0; i < numCodewords; i++) {
        // Masking turns the signed byte into 0..255.
        codewordsInts[i] = codewordBytes[i] & 0xFF;
      }
      int numECCodewords = codewordBytes.length - numDataCodewords;
      try {
        // Corrections are read back from codewordsInts below. An uncorrectable block fails the
        // whole symbol with ChecksumException.
        rsDecoder.decode(codewordsInts, numECCodewords);
      } catch (ReedSolomonException ignored) {
        throw ChecksumException.getChecksumInstance();
      }
      // Copy back into array of bytes -- only need to worry about the bytes that were data
      // We don't care about errors in the error-correction codewords
      for (int i = 0; i < numDataCodewords; i++) {
        codewordBytes[i] = (byte) codewordsInts[i];
      }
      for (int i = 0; i < numDataCodewords; i++) {
        resultBytes[resultOffset++] = codewordBytes[i];
      }
    }

    // Decode the contents of that stream of bytes
    BitSource bits = new BitSource(resultBytes);
    StringBuilder result = new StringBuilder(50);
    List<byte[]> byteSegments = new ArrayList<>(1);
    // -1 in both fields means no structured append header was seen.
    int symbolSequence = -1;
    int parityData = -1;
    // Once set, FNC1 stays in effect for every later segment.
    boolean fc1InEffect = false;
    CharacterSetECI currentCharacterSetECI = null;
    try {
      Mode mode;
      do {
        // Fewer than 4 bits left means the terminator was omitted
        mode = bits.available() < 4 ? Mode.TERMINATOR : Mode.forBits(bits.readBits(4));
        // The mode indicator is 4 bits.
        if (mode != Mode.TERMINATOR) {
          if (mode == Mode.FNC1_FIRST_POSITION || mode == Mode.FNC1_SECOND_POSITION) {
            fc1InEffect = true;
          } else if (mode == Mode.STRUCTURED_APPEND) {
            // Sequence and parity take 8 bits each.
            if (bits.available() < 16) {
              throw FormatException.getFormatInstance();
            }
            symbolSequence = bits.readBits(8);
            parityData = bits.readBits(8);
          } else if (mode == Mode.ECI) {
            // The ECI value takes one, two or three bytes, signalled by the leading bits
            int firstByte = bits.readBits(8);
            int value;
            // Leading bits 0, 10 or 110 give values of 7, 14 or 21 bits.
            if ((firstByte & 0x80) == 0) {
              value = firstByte & 0x7F;
            } else if ((firstByte & 0xC0) == 0x80) {
              int secondByte = bits.readBits(8);
              // For example, 0x81 followed by 0x23 gives (0x01 << 8) | 0x23 = 291.
              value = secondByte | ((firstByte & 0x3F) << 8);
            } else if ((firstByte & 0xE0) == 0xC0) {
              int secondThirdBytes = bits.readBits(16);
              value = secondThirdBytes | ((firstByte & 0x1F) << 16);
            } else {
              throw FormatException.getFormatInstance();
            }
            currentCharacterSetECI = CharacterSetECI.getCharacterSetECIByValue(value);
            if (currentCharacterSetECI == null) {
              throw FormatException.getFormatInstance();
            }
          } else if (mode == Mode.HANZI) {
            int subset = bits.readBits(4);
            int countHanzi = bits.readBits(mode.getCharacterCountBits(version));
            // Only subset 1 produces characters.
            if (subset == 1) {
              DecodedBitStreamParser.decodeHanziSegment(bits, result, countHanzi);
            }
          } else {
            int count = bits.readBits(mode.getCharacterCountBits(version));
            if (mode == Mode.NUMERIC) {
              DecodedBitStreamParser.decodeNumericSegment(bits, result, count);
            } else if (mode == Mode.ALPHANUMERIC) {
              DecodedBitStreamParser.decodeAlphanumericSegment(bits, result, count, fc1InEffect);
            } else if (mode == Mode.BYTE) {
              DecodedBitStreamParser.decodeByteSegment(bits, result, count, currentCharacterSetECI, byteSegments, hints);
            } else if (mode == Mode.KANJI) {
              DecodedBitStreamParser.decodeKanjiSegment(bits, result, count);
            } else {
              throw FormatException.getFormatInstance();
            }
          }
        }
      } while (mode != Mode.TERMINATOR);
    } catch (IllegalArgumentException iae) {
      // An IllegalArgumentException raised while parsing segments is reported as a format failure.
      throw FormatException.getFormatInstance();
    }

    // byteSegments is passed as null when no byte segment was decoded.
    return new DecoderResult(resultBytes, result.toString(), byteSegments.isEmpty() ? null : byteSegments,
        ecLevel.toString(), symbolSequence, parityData);
  }
}
