/*
 * Two static helpers for long values and digit parsing. One folds a long into a 32-bit hash. The
 * other is a 128-entry table that maps each ASCII code to its digit value in bases up to 36.
 */
package unnamed;

import java.util.Arrays;

public final class LongHashes {
    public static int hashLong(long value) {
        // XORs the high 32 bits into the low 32 bits, then truncates; e.g. 0x100000002 becomes
        // 0x100000003, whose int is 3.
        return (int) (value ^ (value >>> 32));
    }

    public static final class HexTable {
        // Value of each ASCII digit or letter (case-insensitive, up to base 36), -1 for any other character
        public static final byte[] digitValues;

        static {
            byte[] values = new byte[128];
            Arrays.fill(values, 0, values.length, (byte) -1);
            for (int i = 0; i < 10; i++) {
                // Codes 48 to 57 are the characters 0 to 9.
                values[i + 48] = (byte) i;
            }
            for (int letter = 0; letter < 26; letter++) {
                byte value = (byte) (letter + 10);
                // Upper-case letters start at code 65 and lower-case letters at 97, so A and a
                // both map to 10 and Z and z to 35.
                values[letter + 65] = value;
                values[letter + 97] = value;
            }
            digitValues = values;
        }
    }
}
