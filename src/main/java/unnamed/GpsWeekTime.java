/*
 * Splits a UTC millisecond time into GPS week fields in the constructor; toString formats them.
 */
package unnamed;

import java.util.Locale;

public final class GpsWeekTime {
    public long gpsSeconds;
    public int weekRound;
    public int weekNumber;
    public int weekSecond;

    public GpsWeekTime(long utcMilliTime) {
        // Shift from the Unix epoch to the GPS epoch and add the leap seconds
        this.gpsSeconds = utcMilliTime / 1000L - 315964800L + 18L;
        // 604800 is the number of seconds in a week. The week count is then split into 1024-week
        // rounds and the week within the round, so week 2300 gives round 2, week 252.
        this.weekSecond = (int) (this.gpsSeconds % 604800L);
        this.weekNumber = (int) (this.gpsSeconds / 604800L);
        this.weekRound = this.weekNumber / 1024;
        this.weekNumber = this.weekNumber % 1024;
    }

    @Override
    public final String toString() {
        return String.format(Locale.ENGLISH, "weekRound: %d weekNumber = %d weekSecond: %d", new Object[]{Integer.valueOf(this.weekRound), Integer.valueOf(this.weekNumber), Integer.valueOf(this.weekSecond)});
    }
}
