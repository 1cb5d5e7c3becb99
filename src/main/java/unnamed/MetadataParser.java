/*
 * Finds the emoji metadata inside a font's bytes. readMetadata walks the table directory to the
 * 'meta' table, then scans that table's data maps for an emji tag, and returns a FlatTableReader
 * set to the root of that data. BigEndianReader supplies the big-endian reads and the relative
 * skips. A missing table ends in IOException.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MetadataParser {
	// reads the emoji metadata referenced by a font's 'meta' table
	public static FlatTableReader readMetadata(ByteBuffer buffer) throws IOException {
		// The duplicate shares the bytes but has its own position and byte order, so the reads and
		// the later switch to little-endian leave the caller's buffer untouched.
		ByteBuffer bb = buffer.duplicate();
		BigEndianReader reader = new BigEndianReader(bb);
		reader.skip(4);
		int numTags = (bb.getShort()) & 0xffff;
		if (numTags > 100) throw new IOException("Cannot read metadata.");
		// With the 4 bytes skipped and the 2 read above, this passes the whole 12-byte header.
		reader.skip(6);
		long id3v2Size = -1;
		// look for the 'meta' table
		for (int i = 0; i < numTags; ++i) {
			int tag = bb.getInt();
			reader.skip(4);
			long offset = reader.readUnsignedInt();
			reader.skip(4);
			if (1835365473 == tag) {
				id3v2Size = offset;
				break;
			}
		}
		if (id3v2Size != -1) {
			// The table offset counts from the buffer start, so the skip is its distance from the
			// current position.
			reader.skip((int) (id3v2Size - bb.position()));
			reader.skip(12);
			long id3v2Count = reader.readUnsignedInt();
			for (int i = 0; i < id3v2Count; ++i) {
				int tag = bb.getInt();
				// Data map offsets count from the start of the 'meta' table, which is why
				// id3v2Size is added below.
				long offset = reader.readUnsignedInt();
				reader.readUnsignedInt();
				// 'Emji' or 'emji'
				if (1164798569 == tag || 1701669481 == tag) {
					((Buffer) bb).position((int) (offset + id3v2Size));
					FlatTableReader p4 = new FlatTableReader();
					bb.order(ByteOrder.LITTLE_ENDIAN);
					// The absolute getInt reads the root offset without moving the position, and
					// the root table lies that many bytes further on.
					int rootOffset = bb.getInt(bb.position());
					p4.init(bb.position() + rootOffset, bb);
					return p4;
				}
			}
		}
		throw new IOException("Cannot read metadata.");
	}

	public static final class BigEndianReader {

		public final ByteBuffer buffer;

		public BigEndianReader(ByteBuffer buffer) {
			this.buffer = buffer;
			buffer.order(ByteOrder.BIG_ENDIAN);
		}

		// reads an unsigned 32-bit int
		public final long readUnsignedInt() throws IOException {
			// The mask keeps the value unsigned; for example, bytes that read as -1 become
			// 4294967295.
			return (long) this.buffer.getInt() & 0xffffffffL;
		}

		public final void skip(int count) throws IOException {
			ByteBuffer bb = this.buffer;
			((Buffer) bb).position(bb.position() + count);
		}
	}

}
