/*
 * Produces ints from a five-word xorshift state plus a counter stepped by 362437 on each call,
 * seeded from two ints.
 */
package unnamed;

import java.io.Serializable;

/**
 * Xorwow pseudo-random generator: an xorshift over five ints plus a counter
 * that is added to every output.
 */
public final class XorShiftRandom extends RandomSource implements Serializable {

    private static final long serialVersionUID = 0L;


    public int x;
    public int y;
    public int z;
    public int w;
    public int v;
    public int addend;

    public XorShiftRandom(int seed0, int seed1) {
        w = seed0;
        x = seed1;
        y = 0;
        z = 0;
        // With y and z zero, v = ~w keeps the state from being all zero; for example, w = 0 gives
        // v = -1.
        v = ~w;
        addend = (w << 10) ^ (x >>> 4);

        if (!((w | x | y | z | v) != 0)) {
            throw new IllegalArgumentException(
                "Initial state must have at least one non-zero element."
            );
        }
        // The first 64 outputs are discarded to spread both seeds through all five words.
        for (int i = 0; i < 64; i++) {
            nextInt();
        }
    }

    @Override
    public int nextInt() {
        int t = w;
        t ^= t >>> 2;
        w = x;
        x = y;
        y = z;
        z = v;
        v = (v ^ (v << 4)) ^ (t ^ (t << 1));
        addend += 362437;
        return v + addend;
    }

    @Override
    public int nextBits(int bitCount) {
        // (-bitCount >> 31) is all ones for bitCount 1 to 32 and zero for 0, so nextBits(0)
        // returns 0 but still advances the state. For 8 the result is nextInt() >>> 24, a value
        // from 0 to 255.
        return (-bitCount >> 31) & (nextInt() >>> (32 - bitCount));
    }

}
