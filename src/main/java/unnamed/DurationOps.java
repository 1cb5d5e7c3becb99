/*
 * Declares operations on long values: conversions, arithmetic, minimum, clamping and negation,
 * plus a Duration lookup by index and an infinity flag.
 */
package unnamed;

public interface DurationOps {
    public long toLocalTime(long amount);
    public long addDuration(long x, long y);
    public long subtractDuration(long x, long y);
    public long divideDuration(long x, long y);
    public Duration getDurationAt(long index);
    public long minDuration(long x, long y);
    public boolean isInfinite();
    public long getDurationMillis();
    public long negateDuration(long amount);
    public long clampDuration(long x, long y);
}
