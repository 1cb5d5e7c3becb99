package unnamed;

/**
 * Reassembles sections that span transport packets into pesBuffer and hands each complete one to
 * chunkSink. After a seek or track creation, input is dropped until a packet that starts a payload
 * unit.
 */
public final class ChunkDecoder implements TsPayloadReader {
  public final ChunkSink chunkSink;
  public final ParsableByteArray pesBuffer;

  public boolean discardingPacket;
  public boolean dataAligned;
  public int payloadSize;
  public int bytesRead;

  public ChunkDecoder(ChunkSink elementaryStreamReader) {
    this.chunkSink = elementaryStreamReader;
    pesBuffer = new ParsableByteArray(32);
  }

  /**
   * Any half-read section is abandoned. bytesRead is reset only when the next payload-unit-start
   * packet resynchronizes.
   */
  @Override
  public final void seek() {
    discardingPacket = true;
  }

  @Override
  public final void createTracks(MediaFormat2 trackFormat,
                                 Context2 externalIdGenerator,
                                 TsPayloadReader.TrackIdGenerator idGenerator) {
    chunkSink.init(trackFormat, externalIdGenerator, idGenerator);
    // Starts in discard mode so the first section read is aligned to a payload unit start.
    discardingPacket = true;
  }

  @Override
  public final void consume(ParsableByteArray data, int packetFlags) {
    // Bit 0 of packetFlags marks the payload unit start. Only such packets carry the pointer
    // field.
    boolean payloadUnitStart = (packetFlags & 1) != 0;
    int continuation = -1;
    if (payloadUnitStart) {
      // The pointer field gives the offset of the next section start.
      int pointerField = data.readUnsignedByte();
      // This is an absolute position in data. It is used only when resynchronizing from discard
      // mode.
      continuation = data.position + pointerField;
    }

    if (discardingPacket) {
      if (!payloadUnitStart) {
        return;
      }
      discardingPacket = false;
      // Skips the pointer distance, dropping the tail of a section whose start was never seen.
      data.setPosition(continuation);
      bytesRead = 0;
    }

    while (data.limit - data.position > 0) {
      if (bytesRead < 3) {
        if (bytesRead == 0) {
          int firstByte = data.readUnsignedByte();
          // This is a peek. The position is restored so the byte is still copied into the header.
          data.setPosition(data.position - 1);
          if (firstByte == 0xFF) {
            // Stuffing byte: wait for the next payload unit start.
            discardingPacket = true;
            // 0xFF where a section should start means the rest of the packet is filler.
            return;
          }
        }
        // Read as much as possible from the packet into the section header buffer.
        int bytesToRead = Math.min(data.limit - data.position, 3 - bytesRead);
        data.readBytes(pesBuffer.data, bytesRead, bytesToRead);
        bytesRead += bytesToRead;
        // Parse the section length once the 3-byte header is complete.
        if (bytesRead == 3) {
          pesBuffer.setPosition(0);
          pesBuffer.setLimit(3);
          pesBuffer.skipBytes(1);
          int firstByte = pesBuffer.readUnsignedByte();
          int secondByte = pesBuffer.readUnsignedByte();
          dataAligned = (firstByte & 0x80) != 0;
          // The length is the low 12 bits of header bytes 1 and 2, plus the 3 header bytes. For
          // example, bytes 0x81 0x2C give 3 + 300 = 303, with dataAligned true.
          payloadSize = 3 + ((firstByte & 0x0F) << 8 | secondByte);
          // Allocate enough space in the buffer to satisfy this element.
          byte[] buffer = pesBuffer.data;
          if (buffer.length < payloadSize) {
            // The largest length, 0xFFF, needs 3 + 4095 = 4098 bytes, so the cap never makes the
            // buffer smaller than a section.
            int newLength = Math.min(4098, Math.max(payloadSize, buffer.length * 2));
            pesBuffer.ensureCapacity(newLength);
          }
        }
      } else {
        // Read as much as possible from the packet into the buffer.
        int bytesToRead = Math.min(data.limit - data.position, payloadSize - bytesRead);
        data.readBytes(pesBuffer.data, bytesRead, bytesToRead);
        bytesRead += bytesToRead;
        // Check if we've reached the end of the section.
        if (bytesRead == payloadSize) {
          // Verify the CRC and exclude it from the section data.
          if (dataAligned) {
            // The CRC runs over the whole section, including its trailing 4 CRC bytes. A nonzero
            // result drops the section and waits for the next unit start.
            int offset = ArrayUtil.crc32(pesBuffer.data, 0, payloadSize, -1);
            if (offset != 0) {
              discardingPacket = true;
              return;
            }
            // The sink never sees the 4 CRC bytes.
            pesBuffer.setLimit(payloadSize - 4);
          } else {
            pesBuffer.setLimit(payloadSize);
          }
          pesBuffer.setPosition(0);
          chunkSink.consume(pesBuffer);
          // Any bytes left in the packet start the next section header.
          bytesRead = 0;
        }
      }
    }
  }
}
