/*
 * Forms one node of a circular doubly linked list of byte buffers. The readable bytes lie between
 * pos and limit, in an 8192-byte array unless an array is supplied. share() lets two segments use
 * one array, and writeTo moves bytes into another segment, compacting that segment first when its
 * tail lacks room.
 */
package unnamed;

public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    /**
     * writeTo accepts only an owner as the sink.
     */
    public boolean owner;
    /**
     * When true, another segment reads the same array, so writeTo will not compact this one as a
     * sink.
     */
    public boolean shared;
    public Segment next;
    public Segment prev;

    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    public final Segment pop() {
        // A segment linked to itself is the only node, so null is returned. next and prev must be
        // set before pop is called.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    public final Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }

    public final Segment share() {
        shared = true;
        // The copy has the same array and bounds but is not an owner, so it cannot be a sink. The
        // original is marked shared, so its bytes are never shifted.
        return new Segment(data, pos, limit, true, false);
    }

    public final void writeTo(Segment sink, int byteCount) {
        if (!sink.owner) throw new IllegalArgumentException();

        // Example: a sink with pos 3000 and limit 8000 receiving 1000 bytes exceeds 8192. Since
        // 8000 + 1000 - 3000 = 6000 fits, its 5000 bytes move to index 0, and limit ends at 6000
        // after the copy.
        if (sink.limit + byteCount > 8192) {
            if (sink.shared) {
                throw new IllegalArgumentException();
            }
            if (sink.limit + byteCount - sink.pos > 8192) {
                throw new IllegalArgumentException(); // Cannot compact
            }
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        // The caller must ensure this segment holds at least byteCount readable bytes; pos
        // advances by byteCount.
        System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }
}
