package unnamed;

/**
 * A byte buffer that bytes can be copied into (ByteRingBuffer.transferTo writes through it).
 */
public interface BufferWriter {
}
