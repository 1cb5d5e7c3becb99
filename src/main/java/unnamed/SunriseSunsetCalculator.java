/*
 * Computes the sun's rise and set around a given instant and location from a day count, a series
 * of sine terms and an acos step. It stores both as epoch milliseconds and sets state by whether
 * the instant lies between them. When the acos argument is 1 or more there is no crossing and
 * state becomes 1; at -1 or less state becomes 0. In both cases sunrise and sunset are -1.
 */
package unnamed;

public final class SunriseSunsetCalculator {
    // 0 = between sunrise and sunset, 1 = otherwise
    public int state;
    public long sunrise;
    public long sunset;
    public static SunriseSunsetCalculator instance;

    public final void calculate(long timeMills, double lat, double lng) {
        float M;
        double x;
        double n;
        double L;
        double y;
        double declination;
        double tmp;
        float tmpVal;
        double Jtransit;
        double Jset;
        double Jrise;

        // days since 2000-01-01 12:00 UTC (946728000000 ms)
        tmpVal = ((float) (timeMills - 946728000000L)) / (1000 * 60 * 60 * 24f);
        M = 0.01720197f * tmpVal + 6.24006f;
        x = Math.sin(M);
        tmp = 0.03341960f * x;
        L = M + tmp;
        x  = Math.sin(2 * M);
        tmp = 0.00034906598739326 * x;
        L = L + tmp;
        x = Math.sin(3 * M);
        tmp = 5.236000106378924e-06 * x;
        L = L + tmp;
        L = L + 1.796593063 + Math.PI;
        n = tmpVal - 0.0009f - (-lng / 360);
        // Rounding snaps n to a whole day before the offset is added back. For example, tmpVal
        // 8000.3 with lng 0 gives round(8000.2991) = 8000, then 8000.0009.
        n = Math.round(n);
        n = n + 0.0009f + (-lng / 360);
        Jtransit = n + 0.0053 * Math.sin(M) + (-0.0069) * Math.sin(2 * L);
        y = Math.sin(L) * Math.sin(0.4092797040939331);
        declination = Math.asin(y);
        x = Math.sin(-0.10471975803375244)
                - Math.sin(lat * 0.017453292f) * Math.sin(declination);
        x = x / (Math.cos(lat * 0.017453292f) * Math.cos(declination));
        if (x >= 1) {
            state = 1;
            sunrise = -1;
            sunset = -1;
            return;
        }
        if (x <= -1) {
            state = 0;
            sunrise = -1;
            sunset = -1;
            return;
        }
        // Dividing the acos angle by 2π turns it into days, and rise and set sit that many days
        // either side of Jtransit.
        x = (float) (Math.acos(x) / (2 * Math.PI));
        Jrise = Jtransit - x;
        // Jrise counts days from the same reference, so multiplying by 86,400,000 and adding the
        // reference gives epoch milliseconds; Jrise 8000.25, for example, gives 691,221,600,000
        // plus the reference.
        sunrise = (long) (Math.round((Jrise * (1000 * 60 * 60 * 24))) + 946728000000L);
        Jset = Jtransit + x;
        sunset = (long) (Math.round((Jset * (1000 * 60 * 60 * 24))) + 946728000000L);
        // state is 0 only when timeMills falls strictly between the computed rise and set; equal
        // to either counts as outside.
        if ((sunrise < timeMills) && (sunset > timeMills))
            state = 0;
        else
            state = 1;
    }
}
