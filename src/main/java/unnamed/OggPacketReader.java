package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reads ogg packets.
 */
public final class OggPacketReader {

  /** Number of lacing values read in the last call to {@link #readSegmentLength(int)}. */
  public int segmentsRead;

  /** Whether the last packet was read completely. */
  public boolean packetComplete;

  /** Header of the page being read. */
  public final PageHeader pageHeader = new PageHeader();

  /** Buffer containing the payload of the packet being read. */
  public final ParsableBuffer payload = new ParsableBuffer(new byte[65025], 0);

  /** Index of the next segment to read in the current page, or -1 to read a new page. */
  public int currentSegmentIndex = -1;

  /** Sums the lacing values from {@code startOffset} up to the end of the packet. */
  public final int readSegmentLength(int startOffset) {
	    segmentsRead = 0;
	    int bytesRead = 0;
	    // A lacing value of 255 means the packet continues; the first smaller value ends it.
	    // Lacing values 255, 255, 10 give 520 bytes over 3 segments.
	    while (startOffset + segmentsRead < pageHeader.segmentCount) {
	      int length = pageHeader.laceValues[startOffset + segmentsRead++];
	      bytesRead += length;
	      if (length != 255) {
	        break;
	      }
	    }
	    return bytesRead;
	  }

  /**
   * Reads the remaining data in the packet.
   *
   * <p>This method continues reading when it hits a page's end, outputting a payload with the
   * content of all read pages.
   *
   * <p>The position of the input is advanced.
   *
   * @param input The {@link MediaInput} to read from.
   * @return Whether the operation was successful.
   * @throws IOException If reading data fails.
   */
  public final boolean readPacket(MediaInput input) throws IOException {
	  Assertions2.checkArgument(input != null);

    if (packetComplete) {
    	// A finished packet was returned last call, so the payload restarts for a new one.
    	packetComplete = false;
      payload.reset(0);
    }

    while (!packetComplete) {

      // A negative index means a new page header has to be read first.
      if (currentSegmentIndex < 0) {
        if (!pageHeader.skipToNextPage(input, -1L) || !pageHeader.populate(input, true)) {
          // Clean exit.
          return false;
        }
        int segmentIndex = 0;
        int bytesToSkip = pageHeader.headerSize;
        // Skip the data continued from the previous page when no packet is in progress
        if ((pageHeader.type & 0x01) == 0x01 && payload.limit == 0) {
          bytesToSkip += readSegmentLength(segmentIndex);
          segmentIndex += segmentsRead;
        }
        try {
          input.skipFully(bytesToSkip);
        } catch (EOFException e) {
          return false;
        }
        currentSegmentIndex = segmentIndex;
      }

      int segmentLen = readSegmentLength(currentSegmentIndex);
      int segmentIndex = currentSegmentIndex + segmentsRead;
      if (segmentLen > 0) {
        payload.ensureCapacity(payload.limit + segmentLen);
        try {
          input.readFully(payload.data, payload.limit, segmentLen);
        } catch (EOFException e) {
          return false;
        }
        payload.setLimit(payload.limit + segmentLen);
        // A final lacing value of 255 means the packet carries on into the next page, and the loop
        // goes on to read that page.
        packetComplete = pageHeader.laceValues[segmentIndex - 1] != 255;
      }
      // After the page's last segment, -1 makes the next pass read a new page.
      currentSegmentIndex = segmentIndex == pageHeader.segmentCount ? -1 : segmentIndex;
    }
    return true;
  }


}
