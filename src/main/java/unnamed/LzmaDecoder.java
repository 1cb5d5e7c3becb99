/*
 * Decodes LZMA data into an OutWindow, using a RangeDecoder and the probability tables inherited
 * from LzmaModel. Each call to decode first finishes any pending match, then fills the window
 * until pos reaches limit. Each step is a literal byte, a new match, or a repeat of one of the
 * four recent distances in reps. coderState records the kind of the last steps and selects the
 * probabilities for the next one. reset restores the initial probabilities and is called by the
 * constructor.
 */
package unnamed;

import java.io.IOException;

/** LZMA Decoder */
public final class LzmaDecoder extends LzmaModel {

    /**
     * Literal Decoder
     */
    public final class LiteralDecoder extends PositionModel {
        public final class LiteralCoder extends PositionModel.LiteralCoder {
        }

        public final LiteralCoder[] coders;

        public final int lc;

        public final int literalPosMask;

        /**
         * The number of coders is 1 << (lc + lp). For example, lc = 3 and lp = 0 gives 8 coders
         * and a literal position mask of 0.
         */
        public LiteralDecoder(int coderBits, int posBits) {
            super(coderBits, posBits);
            lc = coderBits;
            literalPosMask = (1 << posBits) - 1;
            coders = new LiteralCoder[1 << (coderBits + posBits)];
            for (int i = 0; i < coders.length; i++) coders[i] = new LiteralCoder();
        }
    }

    /** Length Decoder */
    public final class LenDecoder extends LengthModel {
        /** Decode number */
        public final int decodeLength(int posState) throws IOException {
            // The first choice bit picks the low tree (result + 2); otherwise a second bit picks
            // the mid tree (result + 10) or the high tree (result + 18). The shortest length is
            // therefore 2. For example, the bits 1 then 0 with a mid result of 3 give a length of
            // 13.
            return rangeDecoder.decodeBit(choice, 0) == 0
                ? rangeDecoder.decodeBitTree(lowCoder[posState])
                + 2
                : rangeDecoder.decodeBit(choice, 1) == 0
                    ? rangeDecoder.decodeBitTree(midCoder[posState])
                    + 2 + 8
                    : rangeDecoder.decodeBitTree(highCoder)
                        + 2 + 8 + 8;
        }
    }

    public final OutWindow outWindow;

    public final RangeDecoder rangeDecoder;

    public final LiteralDecoder literalDecoder;

    public LzmaDecoder(OutWindow outWindow, RangeDecoder rd, int lb, int lp, int pb) {
        super(pb);
        this.outWindow = outWindow; rangeDecoder = rd; literalDecoder = new LiteralDecoder(lb, lp);
        reset();
    }

    /** Decoders for the match length and the repeated match length */
    public final LenDecoder lenDecoder = new LenDecoder(); public final LenDecoder repLenDecoder = new LenDecoder();

    /** Match or repeated match choice, one probability per state */
    public final short[] isRep = new short[isRepG0.length];

    /** Re-initialize decoder */
    public final void reset() {
        // All four recent distances and the state return to zero, as at the start of a stream.
        reps[0] = 0; reps[1] = 0; reps[2] = 0; reps[3] = 0; coderState.value = 0;
        for (short[] isMatch : isMatch) RangeDecoder.initProbs(isMatch);
        RangeDecoder.initProbs(isRep); RangeDecoder.initProbs(isRepG0);
        RangeDecoder.initProbs(isRepG1); RangeDecoder.initProbs(isRepG2);
        for (short[] a : isRep0Long) RangeDecoder.initProbs(a);
        for (short[] a : posSlot) RangeDecoder.initProbs(a);
        for (short[] posDecoder : lowPosDecoders) RangeDecoder.initProbs(posDecoder);
        RangeDecoder.initProbs(alignDecoder);

        for (LiteralDecoder.LiteralCoder lc : literalDecoder.coders) RangeDecoder.initProbs(lc.probs);
        lenDecoder.reset(); repLenDecoder.reset();
    }

    /** Decode */
    public final void decode() throws IOException {
        int length, posSlot, numDirectBits, prevByte;

        // finish a match left over from the previous call
        if (outWindow.pendingLen > 0) outWindow.repeat(outWindow.pendingDist, outWindow.pendingLen);
        while (outWindow.pos < outWindow.limit) {
            length = 1;
            // posState keeps the low bits of the position that posMask selects. It indexes the
            // match, rep-long and length tables.
            int posState = posMask & outWindow.pos;
            if (rangeDecoder.decodeBit(isMatch[coderState.value], posState) == 0) {
                // the coder is chosen from the previous byte and the position
                int pos = outWindow.pos;
                int prevIndex = pos - 1;
                // At position 0 the previous byte wraps to the last slot of the circular buffer.
                if (pos <= 0) prevIndex += outWindow.bufSize;
                prevByte = outWindow.buf[prevIndex] & 0xff;
                int lc = literalDecoder.lc;
                LiteralDecoder.LiteralCoder coder =
                        literalDecoder.coders[(prevByte >> 8 - lc) + ((pos & literalDecoder.literalPosMask) << lc)];
                // symbol starts at 1 and gains one bit per step, so after eight bits it lies in
                // 0x100..0x1FF. The cast to byte then keeps only the low eight bits.
                int symbol = 1;
                /*
                 * literal
                 */
                if (coderState.value < 7) do symbol =
                        (symbol << 1) | rangeDecoder.decodeBit(coder.probs, symbol); while (symbol < 0x100);
                else {
                    // matched literal: the byte at distance reps[0] guides the probabilities
                    int dist = reps[0];
                    // Wraps back around the circular buffer when the distance reaches past the
                    // start.
                    int matchIndex = outWindow.pos - dist - 1;
                    if (dist >= outWindow.pos) matchIndex += outWindow.bufSize;
                    int matchByte = outWindow.buf[matchIndex] & 0xff;
                    int offset = 0x100;
                    do {
                        matchByte <<= 1;
                        int matchBit = matchByte & offset;
                        int bit = rangeDecoder.decodeBit(coder.probs, offset + matchBit + symbol);
                        symbol = (symbol << 1) | bit;
                        // offset stays 0x100 while each decoded bit equals the match byte's bit.
                        // After the first mismatch it becomes 0, and the remaining bits use the
                        // plain literal probabilities.
                        offset &= ~matchBit ^ (0 - bit);
                    } while (symbol < 0x100);
                }
                outWindow.buf[outWindow.pos++] = (byte) symbol;
                // full records the furthest position ever written.
                if (outWindow.full < outWindow.pos) outWindow.full = outWindow.pos;
                int state = coderState.value;
                // The state steps back toward the literal states after a literal. For example, 2
                // becomes 0, 5 becomes 2 and 11 becomes 5.
                coderState.value = state <= 3 ? 0 : state <= 9 ? state - 3 : state - 6; continue;
            }
            // A 0 bit means a new match with an explicitly coded distance. A 1 bit means one of
            // the recent distances is reused.
            if (rangeDecoder.decodeBit(isRep, coderState.value) == 0) {
                coderState.value = coderState.value >= 7 ? 10 : 7;
                // Shifting the history drops reps[3]. reps[0] receives the new distance below.
                reps[3] = reps[2]; reps[2] = reps[1]; reps[1] = reps[0];
                length = lenDecoder.decodeLength(posState);
                // The slot table depends on length: lengths 2, 3 and 4 use tables 0, 1 and 2, and
                // anything longer uses table 3. Slots below 4 are the distance itself.
                if ((posSlot = rangeDecoder.decodeBitTree
                    (this.posSlot[length < 6 ? length - 2 : 3])) >= 4) {
                    // For example, slot 9 gives 3 extra bits and a base of (2 | 1) << 3 = 24, so
                    // the distance falls in 24..31.
                    numDirectBits = (posSlot >> 1) - 1;
                    reps[0] = (2 | (posSlot & 1)) << numDirectBits;
                    if (posSlot < 14)
                        reps[0] |= rangeDecoder.decodeReverseBitTree(
                            lowPosDecoders[posSlot - 4]);
                    else {
                        int high = reps[0];
                        // Four fewer direct bits are read, because alignDecoder supplies the
                        // lowest four.
                        numDirectBits -= 4;
                        int direct = 0;
                        // direct bits, decoded without probabilities
                        do {
                            rangeDecoder.normalize();
                            rangeDecoder.range >>>= 1;
                            // t is the sign bit of code - range. When t is 1 the bit is 0 and code
                            // is kept; when t is 0 the bit is 1 and range is subtracted from code.
                            int t = (rangeDecoder.code - rangeDecoder.range) >>> 31;
                            rangeDecoder.code -= rangeDecoder.range & (t - 1);
                            direct = (direct << 1) | (1 - t);
                        } while (--numDirectBits != 0);
                        // The lowest 4 bits are filled in from alignDecoder on the next line.
                        reps[0] = (direct << 4) | high;
                        reps[0] |= rangeDecoder.decodeReverseBitTree(alignDecoder); }
                } else reps[0] = posSlot;
            } else {
                if (rangeDecoder.decodeBit(isRepG0, coderState.value) == 0) {
                    // A 0 bit here means a short rep: one byte is copied, because length is still
                    // 1 from the top of the loop.
                    if (rangeDecoder.decodeBit(isRep0Long[coderState.value], posState) == 0) {
                        // short rep: a single byte at distance reps[0]
                        coderState.value = coderState.value >= 7 ? 11 : 9;
                        outWindow.repeat(reps[0], length); continue;
                    }
                } else {
                    int rep;
                    // The chosen older distance moves to the front and the ones before it shift
                    // down. For example, choosing reps[2] reorders [r0, r1, r2, r3] to [r2, r0,
                    // r1, r3].
                    if (rangeDecoder.decodeBit(isRepG1, coderState.value) == 0)
                        rep = reps[1];
                    else {
                        if (rangeDecoder.decodeBit(isRepG2, coderState.value) == 0)
                            rep = reps[2];
                        else { rep = reps[3]; reps[3] = reps[2]; }
                        reps[2] = reps[1];
                    }
                    reps[1] = reps[0]; reps[0] = rep;
                }
                // After any longer rep, the state becomes 8 from literal states and 11 otherwise.
                coderState.value = coderState.value < 7 ? 8 : 11;
                length = repLenDecoder.decodeLength(posState);
            }
            outWindow.repeat(reps[0], length);
        } rangeDecoder.normalize();
    }
}
