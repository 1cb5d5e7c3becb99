/*
 * Collects one unit's bytes for a single track id after a fixed three-byte prefix. activate starts
 * collecting on a matching id and append copies ranges while active. finish trims the tail, stops
 * collecting and sets draining, and reset clears both flags.
 */
package unnamed;

import java.util.Arrays;

public final class NalBuffer {

    public final int trackId;
    public byte[] buffer = new byte[131];
    public boolean active;
    public boolean draining;
    public int writePosition;

    public NalBuffer(int trackId) {
        this.trackId = trackId;
        // Bytes 0 and 1 stay zero and byte 2 is 1; activate sets the write position to 3, so these
        // bytes are kept.
        buffer[2] = 1;
    }

    public final void append(byte[] data, int start, int end) {
        if (this.active) {
            int dataLen = end - start;
            if (this.buffer.length < this.writePosition + dataLen) {
                // Grows to twice the needed size: writePosition 130 plus 10 bytes exceeds 131,
                // which gives a new length of 280 with the old bytes kept.
                this.buffer = Arrays.copyOf(this.buffer, (this.writePosition + dataLen) * 2);
            }
            System.arraycopy(data, start, this.buffer, this.writePosition, dataLen);
            this.writePosition += dataLen;
        }
    }

    public final boolean finish(int length) {
        if (!this.active) {
            return false;
        } else {
            this.writePosition -= length;
            this.active = false;
            this.draining = true;
            return true;
        }
    }

    public final void reset() {
        this.active = false;
        this.draining = false;
    }

    public final void activate(int trackId) {
        // A unit must be ended by finish or reset before the next activate.
        Assertions2.checkState(!this.active);
        boolean matches = trackId == this.trackId;

        this.active = matches;
        if (matches) {
            this.writePosition = 3;
            this.draining = false;
        }
    }
}
