/*
 * Maps numeric result codes to fixed names in a read-only map and turns any code into a message
 * string.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ErrorCodes {
    public static final Map<Integer, String> ERROR_CODE_MESSAGES;

    static {
        HashMap<Integer, String> errorCodeMessages = new HashMap<>();
        MediaPlaybackHelper.putFourEntries(0, errorCodeMessages, "SUCCESS", 10000, "INTERNAL_ERROR", 10100, "ARGUMENTS_EMPTY", 10806, "NOT_YET_SUPPORTED");
        errorCodeMessages.put(10808, "AGC_CHECK_FAIL");
        ERROR_CODE_MESSAGES = Collections.unmodifiableMap(errorCodeMessages);
    }

    public static String getErrorMessage(int code) {
        String message = ERROR_CODE_MESSAGES.get(Integer.valueOf(code));
        // A code missing from the map gets a message built from the unknown-code prefix and the
        // number instead of null.
        return message == null ? MediaPlaybackHelper.concatWithInt("unknown error code:", code) : message;
    }
}
