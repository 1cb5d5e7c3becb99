/*
 * Maps numeric error codes to fixed names through a read-only table.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ErrorMessages {
	public static final Map<Integer, String> messages = Collections.unmodifiableMap(new HashMap<Integer, String>() {
		{
			put(0, "SUCCESS");
			put(10000, "INTERNAL_ERROR");
			put(10100, "SCAN_RESULT_ERROR");
			put(11000, "LOCATION_CLOUD_ERROR");
		}
	});

	public static String messageForCode(int code) {
		String message = messages.get(code);
		// Unknown codes produce text such as "unknown error code:42" rather than null.
		return message == null ? "unknown error code:".concat(String.valueOf(code)) : message;
	}
}
