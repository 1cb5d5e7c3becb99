/*
 * Stream kinds keyed by the string codes "1" to "3"; a map built once at class load resolves a
 * code back to its kind.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum StreamType {
  ORIGIN("1"),
  DUB("2"),
  MULTI("3");

  private String type;

  StreamType(String type) {
    this.type = type;
  }

  private static final Map<String, StreamType> lookup = new HashMap<String, StreamType>();

  static {
    for (StreamType string : EnumSet.allOf(StreamType.class)) {
      lookup.put(string.getCode(), string);
    }
  }

  public static StreamType get(String code) {
    StreamType streamType = lookup.get(code);
    // An unknown or null code falls back to DUB rather than null; for example, "7" gives DUB.
    return streamType == null ? DUB : streamType;
  }

  public String getCode() {
    return type;
  }
}
