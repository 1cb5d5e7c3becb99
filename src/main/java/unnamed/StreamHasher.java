/*
 * Incremental hash over chars and ints, built on three 32-bit words that start from the same seed.
 * update fills the words in 16-bit halves and absorb fills whole words, while pendingBits counts
 * the filled halves from 0 to 6. Once all three words are full, mix scrambles them and the count
 * returns to 0. getHash applies a final scramble only when input is pending and returns the third
 * word.
 */
package unnamed;

public final class StreamHasher {
    public int a = -1335111631;
    public int b = -1335111631;
    public int c = -1335111631;
    public int pendingBits = 0;

    public final void update(char ch0) {
        this.pendingBits++;
        // Halves fill a, then b, then c, high half first; e.g. the sixth char completes c's low
        // half and triggers a mix.
        switch (this.pendingBits) {
            case 1:
                this.a += ch0 << 16;
                return;
            case 2:
                this.a += ch0;
                return;
            case 3:
                this.b += ch0 << 16;
                return;
            case 4:
                this.b += ch0;
                return;
            case 5:
                this.c += ch0 << 16;
                return;
            case 6:
                this.c += ch0;
                this.mix();
                return;
            default:
                return;
        }
    }

    // Mixes the three state words with subtract, rotate-xor and add rounds.
    public final void mix() {
        int a = this.a;
        int b = this.b;
        int c = this.c;
        a -= c;
        a ^= (c << 4) | (c >>> 28);
        c += b;
        b -= a;
        b ^= (a << 6) | (a >>> 26);
        a += c;
        c -= b;
        c ^= (b << 8) | (b >>> 24);
        b += a;
        a -= c;
        a ^= (c << 16) | (c >>> 16);
        c += b;
        b -= a;
        b ^= (a << 19) | (a >>> 13);
        a += c;
        c -= b;
        c ^= (b << 4) | (b >>> 28);
        b += a;
        this.a = a;
        this.b = b;
        this.c = c;
        this.pendingBits = 0;
    }

    public final void absorb(int a) {
        // An odd count is rounded up to even and one word is added. From 0 the count goes to 2 and
        // the value lands in a. From 1 it goes to 4 and lands in b, leaving a's low half empty.
        this.pendingBits = 2 + (this.pendingBits & 1) + this.pendingBits;
        switch (this.pendingBits) {
            case 2:
                this.a += a;
                return;
            case 4:
                this.b += a;
                return;
            case 6:
                this.c += a;
                this.mix();
                return;
            case 8:
                // Reached from a count of 5: the half-filled words are mixed first, then the value
                // starts a new round in a, with one word pending.
                this.mix();
                this.a = a ^ this.a;
                this.pendingBits = 2;
                return;
        }
    }

    public final int getHash() {
        // With nothing pending, c is returned as it is; the reset below makes repeat calls return
        // the same value until more input arrives.
        if (this.pendingBits != 0) {
            this.c = ((this.c ^ this.b) - ((this.b << 14) | (this.b >>> 18)));
            this.a ^= this.c;
            this.a -= (this.c << 11) | (this.c >>> 21);
            this.b ^= this.a;
            this.b -= (this.a << 25) | (this.a >>> 7);
            this.c ^= this.b;
            this.c -= (this.b << 16) | (this.b >>> 16);
            this.a ^= this.c;
            this.a -= (this.c << 4) | (this.c >>> 28);
            this.b ^= this.a;
            this.b -= (this.a >>> 18) | (this.a << 14);
            this.c ^= this.b;
            this.c -= (this.b >>> 8) | (this.b << 24);
            this.pendingBits = 0;
        }
        return this.c;
    }
}
