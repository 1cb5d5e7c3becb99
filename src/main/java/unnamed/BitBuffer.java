/*
 * Reads bit fields from a byte array, or in a third mode works as a growing first-in first-out
 * queue of ints. The same four int fields mean different things per mode, as noted on each. The
 * byte-array constructors give mode 0 (most significant bit first) or mode 1 (least significant
 * bit first), and the no-argument constructor gives the int queue. Most cursor moves end with
 * checkInvariants, which hands a bounds test to StateChecks.checkState. byteAlign, skipBit,
 * readBytes, setBuffer, getBitsRemaining and the aligned-byte methods only use the mode 0 field
 * layout.
 */
package unnamed;

public final class BitBuffer {
    /**
     * Mode 0: end of readable bytes; mode 1: bit offset 0..7 within the current byte; mode 2:
     * capacity minus one, used as the wrap mask.
     */
    public int bitLimit;

    /**
     * Mode 0: bit offset 0..7 within the current byte, counted from the top; mode 1: current byte
     * index; mode 2: next write slot.
     */
    public int bitPosition;
    /**
     * A byte[] in modes 0 and 1, an int[] whose length is a power of two in mode 2.
     */
    public Object buffer;

    /**
     * Mode 0: current byte index; mode 1: end of readable bytes; mode 2: next read slot.
     */
    public int bytePosition;
    public int mode;

    /**
     * Starts from the queue setup of this(), then for any mode other than 2 swaps in an empty byte
     * array.
     */
    public BitBuffer(int mode, SharedUtils sharedUtils) {
        this();
        this.mode = mode;
        if (mode != 2) {
            // only the int queue mode keeps the capacity mask set up by this()
            this.bitLimit = 0;
            this.buffer = ArrayUtil.EMPTY_BYTE_ARRAY;
        }
    }

    /**
     * Writes at the write slot and wraps it with the mask; the queue is full once the write slot
     * catches up with the read slot, and it then doubles.
     */
    public final void push(int value) {
        Object data = this.buffer;
        ((int[]) data)[this.bitPosition] = value;
        int next = (this.bitPosition + 1) & this.bitLimit;
        this.bitPosition = next;
        int head = this.bytePosition;
        if (next != head) {
            return;
        }
        int[] queue = (int[]) data;
        int length = queue.length;
        int tailLength = length - head;
        int newCapacity = length << 1;
        // Capacities are powers of two from 8, so this fails only when doubling 2^30 overflows to
        // a negative value.
        if (newCapacity >= 0) {
            int[] grown = new int[newCapacity];
            // Unrolls the ring into order: with capacity 8 and read slot 3, slots 3..7 go to 0..4
            // and slots 0..2 to 5..7 of a 16-slot array. Reading then resumes at 0, writing at 8,
            // with mask 15.
            System.arraycopy(queue, head, grown, 0, tailLength);
            System.arraycopy((int[]) this.buffer, 0, grown, tailLength, this.bytePosition);
            this.buffer = grown;
            this.bytePosition = 0;
            this.bitPosition = length;
            this.bitLimit = newCapacity - 1;
            return;
        }
        throw new RuntimeException("Max array capacity exceeded");
    }

    /**
     * Allows the cursor anywhere before the end, or exactly at the end with no partial bits; with
     * 10 bytes, byte 10 bit 0 passes but byte 10 bit 1 fails.
     */
    public final void checkInvariants() {
        boolean valid;
        switch (mode) {
            case 0:
                if (this.bytePosition < 0 || ((this.bytePosition >= this.bitLimit && (this.bytePosition != this.bitLimit || this.bitPosition != 0)))) {
                    valid = false;
                } else {
                    valid = true;
                }
                StateChecks.checkState(valid);
                return;
            case 1:
            default:
                // Same test on the mode 1 fields (byte index in bitPosition, end in bytePosition,
                // bit offset in bitLimit); the int queue also falls through to here.
                if (this.bitPosition < 0 || ((this.bitPosition >= this.bytePosition && (this.bitPosition != this.bytePosition || this.bitLimit != 0)))) {
                    valid = false;
                } else {
                    valid = true;
                }
                StateChecks.checkState(valid);
                return;
        }
    }

    /**
     * Rounds up to the next byte start; byte 4 bit 3 becomes byte 5 bit 0.
     */
    public final void byteAlign() {
        if (this.bitPosition == 0) {
            return;
        }
        this.bitPosition = 0;
        this.bytePosition++;
        checkInvariants();
    }

    public final int getAlignedBytePosition() {
        StateChecks.checkState(this.bitPosition == 0);
        return this.bytePosition;
    }

    /**
     * Absolute bit offset in either reading mode; byte 3 with bit offset 5 gives 29.
     */
    public final int getBitPosition() {
        int bits;
        int offset;
        switch (mode) {
            case 0:
                bits = this.bytePosition * 8;
                offset = this.bitPosition;
                break;
            default:
                bits = (this.bitPosition * 8) + this.bitLimit;
                offset = 0;
                break;
        }
        return bits + offset;
    }

    public final int popInt() {
        // Empty when the read and write slots meet; a full queue never stays there because push
        // grows it first.
        if (this.bytePosition != this.bitPosition) {
            int value = ((int[]) this.buffer)[this.bytePosition];
            this.bytePosition = (this.bytePosition + 1) & this.bitLimit;
            return value;
        }
        throw new ArrayIndexOutOfBoundsException();
    }

    public final boolean readBit() {
        boolean bit;
        switch (mode) {
            case 0:
                // 128 >> offset walks from the top bit down, so offset 0 tests 0x80.
                if ((((byte[]) this.buffer)[this.bytePosition] & (128 >> this.bitPosition)) == 0) {
                    bit = false;
                } else {
                    bit = true;
                }
                skipBit();
                return bit;
            case 1:
            default:
                // Shifting right by the offset walks from the bottom bit up, so offset 0 tests
                // 0x01.
                if ((((((byte[]) this.buffer)[this.bitPosition] & 255) >> this.bitLimit) & 1) == 1) {
                    bit = true;
                } else {
                    bit = false;
                }
                skipBits(1);
                return bit;
        }
    }

    /**
     * Returns the next i bits, 0 to 32, in the low bits of the result.
     */
    public final int readBits(int i) {
        int current;
        int byteIndex;
        int value;
        int bits;
        int mask;
        switch (mode) {
            case 0:
                current = 0;
                // Without this, a count of 0 would make the mask shift by 32, which Java treats as
                // 0, so every bit would pass.
                if (i == 0) {
                    return current;
                }
                // The offset is advanced by the whole count at once; each pass that finds it above
                // 8 consumes a full byte and keeps the remainder as that byte's shift.
                this.bitPosition += i;
                int highBits = 0;
                while (true) {
                    int position = this.bitPosition;
                    if (position > 8) {
                        this.bitPosition = position - 8;
                        byte[] data = (byte[]) this.buffer;
                        int index = this.bytePosition;
                        this.bytePosition = index + 1;
                        // Example: at offset 6, reading 4 bits sets the offset to 10. One pass
                        // takes the current byte shifted left by 2, the next byte adds its top 2
                        // bits via >> 6, and mask 0xF keeps the low 2 bits of the first byte
                        // followed by those 2 bits.
                        highBits |= (data[index] & 255) << this.bitPosition;
                    } else {
                        mask = (-1) >>> (32 - i);
                        bits = highBits | ((((byte[]) this.buffer)[this.bytePosition] & 255) >> (8 - this.bitPosition));
                        // An offset of exactly 8 means the read ended on a byte boundary, so the
                        // cursor moves on to keep the offset in 0..7.
                        if (this.bitPosition == 8) {
                            this.bitPosition = 0;
                            this.bytePosition++;
                        }
                        checkInvariants();
                        return mask & bits;
                    }
                }
            case 1:
            default:
                current = this.bitPosition;
                // Takes up to 8 - offset bits from the current byte, then stacks whole following
                // bytes above them until at least i bits are gathered; skipBits moves the cursor
                // only at the end.
                int min = Math.min(i, 8 - this.bitLimit);
                byte[] bytes = (byte[]) this.buffer;
                int nextIndex = current + 1;
                // >> binds tighter than &, so this keeps the low min bits of the shifted byte.
                // With offset 5 and i = 6, 3 bits come from here, one more byte shifted left by 3
                // brings the total to 11, and the final mask cuts it to 6.
                int partial = ((bytes[current] & 255) >> this.bitLimit) & 255 >> (8 - min);
                int bitsRead = min;
                while (true) {
                    byteIndex = nextIndex;
                    value = partial;
                    if (bitsRead >= i) {
                        break;
                    }
                    partial = value | ((((byte[]) this.buffer)[byteIndex] & 255) << bitsRead);
                    bitsRead += 8;
                    nextIndex = byteIndex + 1;
                }
                skipBits(i);
                return ((-1) >>> (32 - i)) & value;
        }
    }

    /**
     * Copies size whole bytes and needs the cursor on a byte boundary.
     */
    public final void readAlignedBytes(byte[] bytes, int size) {
        StateChecks.checkState(this.bitPosition == 0);
        System.arraycopy((byte[]) this.buffer, this.bytePosition, bytes, 0, size);
        this.bytePosition += size;
        checkInvariants();
    }

    /**
     * Reads size bits, not bytes, top bit first: size / 8 full bytes, then the leftover bits into
     * the top of bytes[size / 8], whose lower bits are kept.
     */
    public final void readBytes(byte[] bytes, int size) {
        int fullBytes = size >> 3;
        for (int index = 0; index < fullBytes; index++) {
            byte current = ((byte[]) this.buffer)[this.bytePosition];
            this.bytePosition++;
            // Each output byte is the rest of the current byte (high bits dropped by the byte
            // cast) joined with the top bitPosition bits of the next; at offset 0 the second shift
            // is by 8 and adds nothing.
            bytes[index] = (byte) (current << this.bitPosition);
            bytes[index] = (byte) ((0xff & ((byte[]) this.buffer)[this.bytePosition]) >> (8 - this.bitPosition) | bytes[index]);
        }
        int remainingBits = size & 7;
        if (remainingBits == 0) {
            return;
        }
        // 255 >> remainingBits clears the top remainingBits bits of the target so the new bits can
        // be ORed in.
        bytes[fullBytes] = (byte) (bytes[fullBytes] & (255 >> remainingBits));
        // When the leftover bits cross into the next byte, the current byte's part goes in first
        // and the offset goes briefly negative. With offset 6 and 3 leftover bits, 2 bits come
        // from here, the offset becomes -2 then 1, and the next byte supplies its top bit.
        if (this.bitPosition + remainingBits > 8) {
            bytes[fullBytes] = (byte) (bytes[fullBytes] | ((((byte[]) this.buffer)[this.bytePosition] & 0xff) << this.bitPosition));
            this.bytePosition++;
            this.bitPosition -= 8;
        }
        this.bitPosition += remainingBits;
        // The byte cast after << (8 - remainingBits) drops bits already consumed: with offset 2
        // moved to 5, byte >> 3 holds its top 5 bits, and shifting by 5 leaves only the lower 3 of
        // those at the top.
        bytes[fullBytes] = (byte) ((byte) ((0xff & ((byte[]) this.buffer)[this.bytePosition]) >> (8 - this.bitPosition) << (8 - remainingBits)) | bytes[fullBytes]);
        if (this.bitPosition == 8) {
            this.bitPosition = 0;
            this.bytePosition++;
        }
        checkInvariants();
    }

    /**
     * Up to 32 bits are read as one unsigned int; larger counts read the leading i - 32 bits, then
     * 32 more, and pass both to ArrayUtil.toLong in that order.
     */
    public final long readBitsLong(int i) {
        if (i <= 32) {
            return ArrayUtil.toUnsignedLong(readBits(i));
        }
        return ArrayUtil.toLong(readBits(i - 32), readBits(32));
    }

    /**
     * Treats slice.limit as the end and starts reading slice.position bytes in.
     */
    public final void setSlice(ByteSlice slice) {
        setBuffer(slice.data, slice.limit);
        setBitPosition(slice.position * 8);
    }

    public final void setBuffer(byte[] bytes, int length) {
        this.buffer = bytes;
        this.bytePosition = 0;
        this.bitPosition = 0;
        this.bitLimit = length;
    }

    /**
     * Splits an absolute bit offset; 29 becomes byte 3, bit 5.
     */
    public final void setBitPosition(int i) {
        this.bytePosition = i / 8;
        this.bitPosition = i - (this.bytePosition * 8);
        checkInvariants();
    }

    /**
     * Offset 7 wraps to bit 0 of the next byte.
     */
    public final void skipBit() {
        int next = this.bitPosition + 1;
        this.bitPosition = next;
        if (next == 8) {
            this.bitPosition = 0;
            this.bytePosition++;
        }
        checkInvariants();
    }

    public final void skipBits(int i) {
        int position;
        int bitOffset;
        switch (mode) {
            case 0:
                // Adds whole bytes first, then the remainder to the bit offset with a carry: byte
                // 2 offset 6 plus 11 bits gives byte 3 offset 9, carried to byte 4 offset 1.
                position = this.bytePosition + (i / 8);
                this.bytePosition = position;
                bitOffset = (i - ((i / 8) * 8)) + this.bitPosition;
                this.bitPosition = bitOffset;
                if (bitOffset > 7) {
                    this.bytePosition = position + 1;
                    this.bitPosition = bitOffset - 8;
                }

                checkInvariants();
                return;
            default:
                // Same arithmetic on the mode 1 fields.
                position = this.bitPosition + (i / 8);
                this.bitPosition = position;
                bitOffset = (i - ((i / 8) * 8)) + this.bitLimit;
                this.bitLimit = bitOffset;
                if (bitOffset > 7) {
                    this.bitPosition = position + 1;
                    this.bitLimit = bitOffset - 8;
                }

                checkInvariants();
                return;
        }
    }

    public final void skipBytes(int i) {
        StateChecks.checkState(this.bitPosition == 0);
        this.bytePosition += i;
        checkInvariants();
    }

    /**
     * With 10 bytes and the cursor at byte 3 offset 5, this gives 56 - 5 = 51 bits.
     */
    public final int getBitsRemaining() {
        return ((this.bitLimit - this.bytePosition) * 8) - this.bitPosition;
    }

    /**
     * Begins as a mode 0 reader over the whole array; only mode 1 rewrites the fields, any other
     * value stays mode 0.
     */
    public BitBuffer(byte[] data, int mode, SharedUtils sharedUtils) {
        this(data, data.length);
        if (mode == 1) {
            this.mode = 1;
            this.bitLimit = 0;
            this.buffer = data;
            // In mode 1 bytePosition marks the end, so the whole array is readable from byte 0 bit
            // 0.
            this.bytePosition = data.length;
        }
    }

    public BitBuffer(byte[] bytes, int length) {
        mode = 0;
        this.buffer = bytes;
        this.bitLimit = length;
    }
    
    public BitBuffer() {
        mode = 2;
        int capacity;
        // Integer.bitCount(8) is 1, so the queue starts with 8 slots and mask 7.
        if (Integer.bitCount(8) != 1) {
            capacity = Integer.highestOneBit(7) << 1;
        } else {
            capacity = 8;
        }
        this.bitLimit = capacity - 1;
        this.buffer = new int[capacity];
    }
}
