package unnamed;

import java.util.Arrays;

public final class LongHashes {
    public static int hashLong(long j) {
        // Folds the high 32 bits into the low 32 with XOR, giving the same result as
        // Long.hashCode.
        return (int) (j ^ (j >>> 32));
    }

    public static final class HexTable {
        // Value of each ASCII digit or letter (case-insensitive, up to base 36), -1 for any other character
        public static final byte[] digitValues;

        static {
            byte[] bArr = new byte[128];
            Arrays.fill(bArr, 0, bArr.length, (byte) -1);
            for (int i = 0; i < 10; i++) {
                // 48, 65 and 97 are the ASCII codes of '0', 'A' and 'a'.
                bArr[i + 48] = (byte) i;
            }
            for (int i2 = 0; i2 < 26; i2++) {
                byte b = (byte) (i2 + 10);
                bArr[i2 + 65] = b;
                bArr[i2 + 97] = b;
            }
            digitValues = bArr;
        }
    }
}
