package unnamed;

import java.util.Random;

/**
 * Hash of byte ranges and the shared random source of the socket layer.
 */
public final class HashUtils {
    public static final Random random = new Random();

    /**
     * Running hash over len bytes from off, starting at seed. Hashing a range in two pieces, the
     * second seeded with the first's result, gives the same value as hashing it whole.
     */
    public static int hash(byte[] data, int off, int len, int seed) {
        int h = seed;
        for (int i = off; i < off + len; i++) {
            h = 31 * h + data[i];
        }
        return h;
    }
}
