package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * The prirono assertion helper: a failed assertion is logged through Logger6 and then thrown.
 */
public final class Assertions {

    public static void fail(String message) {
        Logger6.logAssertion(message);
        throw new IllegalStateException(message);
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            fail(message);
        }
    }

    public static void checkState(boolean condition, String message) {
        check(condition, message);
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * The canonical form of a file path; a path that can't be resolved is returned as given.
     */
    public static String resolvePath(String path) {
        try {
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            return path;
        }
    }
}
