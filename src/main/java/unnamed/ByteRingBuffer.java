/*
 * Growable circular byte queue: writes append at writeIndex and reads consume from readIndex, both
 * wrapping at the end of data, while size counts the readable bytes and bytesRead totals every
 * byte consumed. Bulk copies, hashing, equality and hex dumps treat the readable bytes as up to
 * two segments: from readIndex to the array end, then from index 0 onward. The write methods call
 * ensureCapacity before storing when size plus the new length would exceed the array, and it
 * repacks the bytes to start at 0. Multi-byte values are big-endian, and reads throw
 * EndOfBufferException when too few bytes remain.
 */
package unnamed;

import prirono.util.EndOfBufferException;

public final class ByteRingBuffer implements CombinedListener, BufferWriter {

    public byte[] data;
    public int writeIndex, readIndex, size;
    public long bytesRead;

    public ByteRingBuffer() {
        this(52);
    }

    /**
     * Reads a big-endian pair at i; j is i + 2 minus the array length, so a positive j means i is
     * the last slot and the low byte comes from index 0. The high byte is not masked, so negative
     * bytes sign-extend; readShort narrows the result to short.
     */
    public final int getShortAt(int i, int j) {
        return j <= 0 ? (data[i] << 8) | (data[i + 1] & 0xFF) : (data[i] << 8) | (data[0] & 0xFF);
    }

    /**
     * Appends every readable byte to the target in order, tail segment first and wrapped head
     * second, without consuming anything here; a target that is not a ByteRingBuffer makes the
     * cast throw ClassCastException.
     */
    public final int transferTo(BufferWriter source) {
        int written = Math.min(data.length - readIndex, size);
        ByteRingBuffer writer = (ByteRingBuffer) source;
        writer.writeBytes(data, readIndex, written);
        if (written != size) {
            writer.writeBytes(data, 0, size - written);
        }
        return size;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        if (other != null) {
            if (this == other) {
                result = true;
            } else {
                if (!(other instanceof BufferView)) {
                    return result;
                }
                BufferView bufferView = (BufferView) other;
                // Two buffers holding the same bytes but different consumed totals are unequal.
                if (size != bufferView.getSize() || bytesRead != bufferView.getBytesRead()) {
                    return result;
                }
                int idx1 = readIndex;
                int idx2 = bufferView.getReadIndex();
                byte[] data1 = bufferView.getData();
                // Each ring is walked from its own read position and wraps separately, since the
                // two arrays may differ in length and layout.
                for (int i = 0; i < size; i++) {
                    if (data[idx1] != data1[idx2]) {
                        return result;
                    }
                    if (++idx2 >= data1.length) {
                        idx2 -= data1.length;
                    }
                    if (++idx1 >= data.length) {
                        idx1 -= data.length;
                    }
                }
                result = true;
            }
        }
        return result;
    }

    public final long skip(long skip) {
        if (skip >= 0) {
            // Requests larger than the readable count are clamped, so skip(100) on 30 readable
            // bytes consumes and returns 30.
            int i = (int) Math.min(skip, size);
            advanceRead(i);
            return (long) i;
        }
        Assertions.fail("Cannot skip negative length: " + skip);
        throw null;
    }

    /**
     * Copies all readable bytes into dst at dstOff without consuming them; dst needs size free
     * slots from dstOff.
     */
    public final int readInto(byte[] dst, int dstOff) {
        int availableAtEnd = Math.min(data.length - readIndex, size);
        System.arraycopy(data, readIndex, dst, dstOff, availableAtEnd);
        int remaining = size - availableAtEnd;
        if (remaining != 0) {
            System.arraycopy(data, 0, dst, dstOff + availableAtEnd, remaining);
        }
        return size;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        // Hashes the readable bytes in order with seed 4242; when they wrap, the tail segment's
        // hash seeds the hash of the head segment.
        if (readIndex + size <= data.length) {
            hash = HashUtils.hash(data, readIndex, size, 4242);
        } else {
            int availableAtEnd = data.length - readIndex;
            int firstHalfHash = HashUtils.hash(data, readIndex, availableAtEnd, 4242);
            int remaining = (size - availableAtEnd);
            hash = HashUtils.hash(data, 0, remaining, firstHalfHash);
        }
        return hash;
    }

    public final int writeBytes(byte[] bytes, int bytesOff, int bytesLen) {
        if (size + bytesLen > data.length) {
            ensureCapacity(bytesLen);
        }
        // Example: capacity 8, writeIndex 6, 5 bytes: 2 go to slots 6 and 7, the other 3 to slots
        // 0 to 2, and advanceWrite leaves writeIndex at 3.
        int availableAtEnd = Math.min(data.length - writeIndex, bytesLen);
        System.arraycopy(bytes, bytesOff, data, writeIndex, availableAtEnd);
        int remaining = bytesLen - availableAtEnd;
        if (remaining != 0) {
            System.arraycopy(bytes, bytesOff + availableAtEnd, data, 0, remaining);
        }
        advanceWrite(bytesLen);
        return bytesLen;
    }

    public final void writeByte(int pos) {
        if ((size + 1) > data.length) {
            ensureCapacity(1);
        }
        data[writeIndex] = (byte) pos;
        advanceWrite(1);
    }

    public final void ensureCapacity(int wantAdditional) {
        // The needed total is computed in long so that size plus wantAdditional cannot overflow
        // before the check.
        long l = (long) size + wantAdditional;
        if (l > 2147483647L) {
            throw new OutOfMemoryError("Had " + size + " bytes. Wanted additional " + wantAdditional + " bytes");
        }
        // Starting from at least 2 keeps 3n>>>1 growing, since from 1 it would stay 1; the loop
        // ends with a length strictly above the need, e.g. length 52 and need 60 gives 78.
        long newSizeLong;
        // grow by a factor of 1.5 until the wanted size fits
        for (newSizeLong = Math.max(2, data.length); newSizeLong <= l; newSizeLong = 3 * newSizeLong >>> 1) {
        }
        if (newSizeLong > 2147483647L) {
            newSizeLong = 2147483647L;
        }
        // Happens when the current length (at least 2) already exceeds the need, so the loop never
        // ran; the array is kept.
        if (newSizeLong == data.length) {
            Logger6.log("Asked for resize octobuffer, when not needed: " + data.length + " " + wantAdditional, 5, "OctoBuffer");
            return;
        }
        // 33554432 bytes is 32 MiB; larger arrays are still allocated, only logged.
        if (newSizeLong > 33554432L) {
            Logger6.log("Octobuffer resized to more than error size; needs " + data.length + " + " + wantAdditional + ", allocated " + newSizeLong, 5, "OctoBuffer");
        }
        byte[] newData = new byte[(int) newSizeLong];
        // Repacks the readable bytes to start at index 0; in the wrapped case the head part holds
        // exactly writeIndex bytes.
        if (readIndex + size <= data.length) {
            System.arraycopy(data, readIndex, newData, 0, size);
        } else if (size != 0) {
            int uncopied = data.length - readIndex;
            System.arraycopy(data, readIndex, newData, 0, uncopied);
            System.arraycopy(data, 0, newData, uncopied, writeIndex);
        }
        // The indices are reset only after copying; writeIndex = size lies inside the new array
        // because its length exceeds the need.
        readIndex = 0;
        writeIndex = size;
        data = newData;
    }

    public final void advanceWrite(int cnt) {
        // A single subtraction assumes cnt is at most the array length, which the write methods
        // ensure through ensureCapacity.
        writeIndex += cnt;
        if (writeIndex >= data.length) {
            writeIndex -= data.length;
        }
        size += cnt;
    }

    public final void advanceRead(int cnt) {
        readIndex += cnt;
        if (readIndex >= data.length) {
            readIndex -= data.length;
        }
        size -= cnt;
        // bytesRead is not reset by wraps or resizes, so it totals consumption since construction.
        bytesRead += cnt;
    }

    public final byte readByte() throws EndOfBufferException {
        if (size == 0) {
            throw new EndOfBufferException("OctoBuffer empty on read()");
        }
        byte b = data[readIndex];
        advanceRead(1);
        return b;
    }

    public final short readShort() throws EndOfBufferException {
        if (size < 2) {
            throw new EndOfBufferException("OctoBuffer not large enough (" + size + ") for readShort()");
        }
        // The second argument is positive only when readIndex is the last slot; e.g. length 8,
        // readIndex 7 gives 1, so bytes 7 and 0 form the value.
        short s = (short) getShortAt(readIndex, readIndex + 2 - data.length);
        advanceRead(2);
        return s;
    }

    public final int readInt() throws EndOfBufferException {
        int i;
        byte b;
        if (size < 4) {
            throw new EndOfBufferException("OctoBuffer not large enough (" + size + ") for readInt()");
        }
        int r = readIndex;
        // offset counts how many of the four bytes wrap to the array start; e.g. length 8,
        // readIndex 6 gives 2, so the value is bytes 6, 7, 0, 1. Shifting the first byte left 24
        // drops its sign extension, so only the others need masking.
        int offset = r + 4 - data.length;
        if (offset <= 0) {
            i = ((data[r] << 24) | ((data[r + 1] & 255) << 16) | ((data[r + 2] & 255) << 8));
            r += 3;
            b = data[r];
        } else if (offset == 1) {
            i = ((data[r] << 24) | ((data[r + 1] & 255) << 16) | ((data[r + 2] & 255) << 8));
            b = data[0];
        } else if (offset == 2) {
            i = ((data[r] << 24) | (((data[r + 1] & 255) << 16)) | ((data[0] & 255) << 8));
            b = data[1];
        } else {
            i = ((data[r] << 24) | ((data[0] & 255) << 16) | ((data[1] & 255) << 8));
            b = data[2];
        }
        int rValue = i | (b & 0xFF);
        advanceRead(4);
        return rValue;
    }

    public final void writeShort(int tmp) {
        if ((size + 2) > data.length) {
            ensureCapacity(2);
        }
        // Positive only when writeIndex is the last slot, so the high byte goes there and the low
        // byte to index 0.
        int offset = writeIndex + 2 - data.length;
        if (offset > 0) {
            data[writeIndex] = (byte) (tmp >>> 8);
            data[0] = (byte) tmp;
        } else {
            data[writeIndex] = (byte) (tmp >>> 8);
            data[writeIndex + 1] = (byte) tmp;
        }
        advanceWrite(2);
    }

    public final String readNullTerminatedString() throws EndOfBufferException {
        // number of bytes before the 0 terminator, or -1 if there is none
        int loc;
        search:
        {
            if (size > 0) {
                int pos = readIndex;
                if (pos >= data.length) {
                    pos -= data.length;
                }
                int end = Math.min(data.length, readIndex + size);
                loc = 0;
                for (; pos < end; pos++, loc++) {
                    if (data[pos] == 0) {
                        break search;
                    }
                }
                // continue in the wrapped part at the start of the array
                if (end == data.length) {
                    // When the buffer is full, writeIndex equals readIndex, so this pass covers
                    // the rest of the ring; when the bytes end exactly at the array end,
                    // writeIndex is 0 and nothing is scanned.
                    for (int j = 0; j < writeIndex; j++, loc++) {
                        if (data[j] == 0) {
                            break search;
                        }
                    }
                }
            }
            loc = -1;
        }
        // A missing terminator throws before anything is consumed.
        if (loc < 0) {
            throw new EndOfBufferException("Did not find 0 terminator. Buffer size is " + size);
        }
        if (loc < 0) {
            throw new EndOfBufferException("OctoBuffer cannot read negative bytes in readBytes(" + loc + ").");
        }
        if (loc > size) {
            throw new EndOfBufferException("OctoBuffer not large enough (" + size + ") for readBytes(" + loc + ").");
        }
        byte[] bytes;
        // An empty string consumes nothing here; only the terminator is read below.
        if (loc == 0) {
            bytes = CoreUtils.emptyBytes;
        } else {
            bytes = new byte[loc];
            int availableAtEnd = Math.min(data.length - readIndex, loc);
            System.arraycopy(data, readIndex, bytes, 0, availableAtEnd);
            if (availableAtEnd != loc) {
                System.arraycopy(data, 0, bytes, availableAtEnd, loc - availableAtEnd);
            }
            advanceRead(loc);
        }
        // Consumes the terminator, so readable bytes 'h', 'i', 0 decode two bytes and move the
        // read position three bytes on.
        if (readByte() != 0) {
            Assertions.fail("prirono.util.array.OctoBuffer.java(OctoBuffer.java:918)");
            throw null;
        }
        int i = BaseCodec.NO_FLAGS;
        return BaseCodec.decodeString(bytes, 0, bytes.length);
    }

    @Override
    public final String toString() {
        String hexStr;
        if (isEmpty()) {
            hexStr = "{}";
        } else {
            // At most 8192 readable bytes are dumped, tail segment first and wrapped head second.
            int printSize = Math.min(size, 8192);
            int predicate = Math.min((data.length - readIndex), printSize);
            String message = DebugFormatter.formatHexBytes(data, readIndex, predicate);
            if (predicate != printSize) {
                StringBuilder sb = new StringBuilder(message);
                sb.append(DebugFormatter.formatHexBytes(data, 0, printSize - predicate));
                message = sb.toString();
            }
            hexStr = message;
        }
        return hexStr;
    }

    @Override
    public final byte[] getData() {
        return this.data;
    }

    @Override
    public final int getReadIndex() {
        return this.readIndex;
    }

    public ByteRingBuffer(int capacity) {
        // A zero capacity shares CoreUtils.emptyBytes; the first write grows it through
        // ensureCapacity, which starts from length 2.
        if (capacity == 0) {
            data = CoreUtils.emptyBytes;
        } else {
            data = new byte[capacity];
        }
        writeIndex = 0;
        readIndex = 0;
        size = 0;
        bytesRead = 0;
    }

    /**
     * Uses the caller's array itself, not a copy, so later writes here change it; offset becomes
     * the read position and len the readable count.
     */
    public ByteRingBuffer(long bytesRead, byte[] bytes, int offset, int len) {
        if (offset != 0 && offset >= bytes.length) {
            Assertions.fail("Attempt to start OctoBuffer from offset " + offset + " in " + bytes.length + "-byte array");
            throw null;
        }
        if (len > bytes.length) {
            Assertions.fail("Attempt to create " + len + "-byte OctoBuffer from " + bytes.length + "-byte array");
            throw null;
        }
        if (bytes.length == 0) {
            this.data = CoreUtils.emptyBytes;
        } else {
            this.data = bytes;
        }
        this.bytesRead = bytesRead;
        this.size = len;
        this.readIndex = offset;
        // Example: a 10-byte array, offset 6, len 8 gives writeIndex 4, with readable bytes 6 to 9
        // and then 0 to 3.
        this.writeIndex = readIndex + size;
        if (writeIndex >= data.length) {
            writeIndex -= data.length;
        }
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final long getBytesRead() {
        return this.bytesRead;
    }

    @Override
    public final int readUnsignedByte() throws EndOfBufferException {
        // Masking to 0..255 keeps bytes above 0x7F from turning negative.
        return this.readByte() & 255;
    }

    @Override
    public final boolean empty() {
        return this.isEmpty();
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }
}
