/*
 * Returns and clears any pending char; otherwise combines four bytes big-endian into one value.
 */
package unnamed;

/**
 * Reads characters stored as 32-bit big-endian values.
 */
public final class CharacterDecoder
	extends ChainedReaderBase {
	public CharacterDecoder(final ByteSource3 src) {
		super(src);
	}

	@Override
	public final char readChar() throws prirono.util.DataException {
		if (this.pendingChar != 0) {
			final char result = this.pendingChar;
			this.pendingChar = 0;

			return result;
		}

		// Left-to-right evaluation puts the first byte read in the top eight bits.
		return fromCodePoint((this.nextByte() << 24) + (this.nextByte() << 16)
			+ (this.nextByte() << 8) + this.nextByte());
	}
}
