/*
 * Holds two shared splitters, one splitting on ':' and one on '*', along with a mutable offset, a
 * size and a list of entries. TimedEntry pairs a timestamp with a count.
 */
package unnamed;

import java.util.ArrayList;

public final class PatternParser {
  public static final StringSplitter COLON_SPLITTER;
  public static final StringSplitter STAR_SPLITTER;

  static {
    CharMatchers.SingleChar colonMatcher = new CharMatchers.SingleChar(':');
    COLON_SPLITTER = new StringSplitter(new SeparatorMatcherHolder(colonMatcher));

    CharMatchers.SingleChar starMatcher = new CharMatchers.SingleChar('*');
    STAR_SPLITTER = new StringSplitter(new SeparatorMatcherHolder(starMatcher));
  }

  public int offset;
  public int size;

  /**
   * The raw ArrayList lets any object type in; the compiler checks nothing about its elements.
   */
  public final ArrayList entries = new ArrayList();

  public PatternParser() {
    offset = 0;
  }

  /**
   * Immutable value; its constructor takes the timestamp first and the count second, the reverse
   * of the field order.
   */
  public static final class TimedEntry {
    public final int count;
    public final long timestamp;

    public TimedEntry(long timestamp, int count) {
      this.timestamp = timestamp;
      this.count = count;
    }
  }
}
