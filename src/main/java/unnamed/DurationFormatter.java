/*
 * Formats a millisecond duration as text into one shared static character buffer. writeDuration
 * holds LOCK across formatting and printing, so concurrent callers cannot overwrite the buffer
 * before it is copied into a string.
 */
package unnamed;

import java.io.PrintWriter;

public final class DurationFormatter {
    public static final Object LOCK = new Object();
    public static char[] buffer = new char[24];

    public static void writeDuration(long duration, PrintWriter printWriter) {
        synchronized (LOCK) {
            String text = String.valueOf(buffer, 0, formatDuration(duration));
            printWriter.print(text);
        }
    }

    // Writes the duration into the buffer in a form like "+1d2h3m4s5ms" and returns its length
    public static int formatDuration(long duration) {
        char sign;
        int days;
        int hours;
        int minutes;
        if (buffer.length < 0) {
            buffer = new char[0];
        }
        char[] chars = buffer;
        if (duration == 0) {
            chars[0] = '0';
            return 1;
        }
        if (duration > 0) {
            sign = '+';
        } else {
            sign = '-';
            duration = -duration;
        }
        // The magnitude is split into days, hours, minutes, seconds and milliseconds; 90061001
        // gives 1 day, 1 hour, 1 minute, 1 second and 1 millisecond.
        int millis = (int) (duration % 1000);
        int seconds = (int) Math.floor(duration / 1000);
        if (seconds >= 86400) {
            days = seconds / 86400;
            seconds -= ((days * 24) * 60) * 60;
        } else {
            days = 0;
        }
        if (seconds >= 3600) {
            hours = seconds / 3600;
            seconds -= (hours * 60) * 60;
        } else {
            hours = 0;
        }
        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds -= minutes * 60;
        } else {
            minutes = 0;
        }
        chars[0] = sign;
        int pos = appendUnit(chars, days, 'd', 1, false, 0);
        // Once a larger unit has been written the position is past 1, so every smaller unit is
        // forced out even when zero: 3600000 becomes "+1h0m0s0ms".
        pos = appendUnit(chars, hours, 'h', pos, pos != 1, 0);
        pos = appendUnit(chars, minutes, 'm', pos, pos != 1, 0);
        pos = appendUnit(chars, seconds, 's', pos, pos != 1, 0);
        // Milliseconds are always written; the 'm' here and the 's' below form the "ms" suffix.
        pos = appendUnit(chars, millis, 'm', pos, true, 0);
        chars[pos] = 's';
        return pos + 1;
    }

    /**
     * Returns pos unchanged for a zero value unless forced; otherwise it writes the digits, each
     * as its value plus 48, then the unit. A tens digit always follows a hundreds digit, so 105
     * stays "105".
     */
    public static int appendUnit(char[] chars, int value, char unit, int pos, boolean always, int minDigits) {
        if (always || value > 0) {
            int next;
            if (always && minDigits >= 3 || value > 99) {
                int hundreds = value / 100;
                chars[pos] = (char) (hundreds + 48);
                next = pos + 1;
                value -= hundreds * 100;
            } else {
                next = pos;
            }
            if (always && minDigits >= 2 || value > 9 || pos != next) {
                int tens = value / 10;
                chars[next] = (char) (tens + 48);
                next++;
                value -= tens * 10;
            }
            chars[next] = (char) (value + 48);
            next++;
            chars[next] = unit;
            pos = next + 1;
        }
        return pos;
    }
}
