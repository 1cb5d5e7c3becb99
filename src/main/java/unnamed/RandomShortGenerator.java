package unnamed;

import java.util.Random;

/**
 * Draws random shorts and draws again until a candidate matches none of three excluded bit
 * patterns.
 */
public final class RandomShortGenerator {

    public final Random random;

    public RandomShortGenerator(Random random) {
        this.random = random;
    }

    public final short nextShort() {
        boolean valid;
        short candidate;

        do {
            valid = true;
            // nextInt gives 0 to 32751, and subtracting 0x8000 shifts this to -32768 through -17;
            // for example, 0 becomes -32768.
            candidate = (short) (random.nextInt(32752) - 0x8000);

            // The masks are applied to the sign-extended int value of the short, not to its 16-bit
            // pattern.
            if ((candidate & 0xE0E0) == 0x4040
                    || (candidate & 0xFFC0) == 0x3C40
                    || (candidate & 0xFFFF) == 0x869F) {
                valid = false;
            }
        } while (!valid);

        return candidate;
    }
}
