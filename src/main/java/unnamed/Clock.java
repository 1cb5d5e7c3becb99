package unnamed;

/**
 * Wall-clock milliseconds, so a jump of the clock or a suspended device shows as a long gap.
 */
public final class Clock {

    public long now() {
        return System.currentTimeMillis();
    }
}
