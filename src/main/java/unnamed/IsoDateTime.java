/*
 * Splits a UTC epoch-millisecond value into Gregorian date and time fields and formats them with a
 * small letter-pattern language. The constructor does all the arithmetic once, always with a zero
 * zone offset. appendTo and toString both pick the shortest ISO pattern that still shows every
 * non-zero time part, then render it through appendPattern. Input too far from the epoch is
 * saturated to year Integer.MAX_VALUE or MIN_VALUE plus the distance to the long limit, and prints
 * as a signed INFINITY. ZONE_NAMES links hour offsets and zone abbreviations in both directions
 * and is filled by the static block.
 */
package unnamed;

public final class IsoDateTime implements Addressable {
    /**
     * Index 0 is a placeholder, so the 1-based month field indexes the array directly.
     */
    public static final String[] MONTH_NAMES = {"M00", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Starts at Thursday because epoch day 0, 1970-01-01, was a Thursday. The weekday index is
     * epochDay modulo 7.
     */
    public static final String[] WEEKDAY_NAMES = {"Thursday", "Friday", "Saturday", "Sunday", "Monday", "Tuesday", "Wednesday"};
    /**
     * Holds Integer offset to name entries and name to Integer offset entries in the same map.
     */
    public static final ObjectHashMap ZONE_NAMES = new ObjectHashMap(25);
    public final long epochMillis;
    /**
     * Days since 1970-01-01 in the normal range. For saturated input it holds the whole days of
     * distance to the long limit, or 0 when that distance is under three days.
     */
    public final int epochDay;
    /**
     * Astronomical numbering, where 0 is 1 BC. It is pinned to Integer.MAX_VALUE or MIN_VALUE for
     * saturated input.
     */
    public final int year;
    public final byte month;
    public final byte day;
    public final byte hour;
    public final byte minute;
    public final byte second;
    public final short millisecond;
    public final int zoneOffsetMillis;

    /**
     * Drops trailing zero parts. 10:30:00.000 gives yyyy-MM-dd'T'HH:mm, midnight gives the bare
     * date, and any non-zero millisecond gives the full pattern.
     */
    public final String getIsoPattern() {
        return this.millisecond != 0 ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : this.second != 0 ? "yyyy-MM-dd'T'HH:mm:ss" : (this.minute == 0 && this.hour == 0) ? "yyyy-MM-dd" : "yyyy-MM-dd'T'HH:mm";
    }

    /**
     * Pads single digits with one zero and prints larger values whole, so 7 becomes 07 and 123
     * stays 123.
     */
    public final void appendTwoDigits(TextAppender textAppender, int value) {
        if (value < 10) {
            ((StringBuilderLite) textAppender).appendChar('0');
        }
        ((StringBuilderLite) textAppender).appendInt(value);
    }

    public final void appendPattern(TextAppender textAppender, String pattern) {
        // Bits 31 and 30 of year differ only when its magnitude is at least 2^30. Normal-range
        // years stay within a few hundred million, so this catches the saturated MAX and MIN
        // years.
        if ((this.year ^ (this.year << 1)) < 0) {
            // Beyond the supported range: print infinity followed by the distance to it
            char sign;
            // The second sign points back from infinity. Long.MAX_VALUE minus 90061001 ms prints
            // +INFINITY-25:01:01.001, because under three days the hours are not wrapped into
            // days. The caller's pattern is discarded here.
            if (this.epochMillis < 0) {
                ((StringBuilderLite) textAppender).appendChar('-');
                sign = '+';
            } else {
                ((StringBuilderLite) textAppender).appendChar('+');
                sign = '-';
            }
            textAppender.appendString("INFINITY");
            // The exact long limits print only the signed INFINITY.
            if (this.epochMillis == Long.MAX_VALUE || this.epochMillis == Long.MIN_VALUE) {
                return;
            }
            if (this.epochDay != 0) {
                pattern = "D'd'HH:mm:ss.SSS";
            } else {
                pattern = "HH:mm:ss.SSS";
            }
            ((StringBuilderLite) textAppender).appendChar(sign);
        }
        int length = pattern.length();
        // Each run of one letter is a single field, and count is its length, so yyyy is one field
        // with count 4.
        for (int index = 0; index < length; index++) {
            char letter = pattern.charAt(index);
            int count = 1;
            int next;
            // Count how often the pattern letter repeats
            while (true) {
                next = index + 1;
                if (next >= length || pattern.charAt(next) != letter) {
                    break;
                }
                count++;
                index = next;
            }
            if (letter == '\'') {
                // A run of n quotes prints n-1 quotes, so two quotes print one. A single quote
                // copies the text up to the next quote verbatim, so 'T' prints T. A quote with no
                // partner prints as itself.
                if (count > 1) {
                    count--;
                    textAppender.appendChar(letter, count);
                } else {
                    int closingQuote = pattern.indexOf(letter, next);
                    if (closingQuote < 0) {
                        ((StringBuilderLite) textAppender).appendChar(letter);
                    } else {
                        textAppender.appendRange(pattern, next, closingQuote);
                        // The loop's increment then steps past the closing quote.
                        index = closingQuote;
                    }
                }
            } else if (letter == 'H') {
                if (count == 1) {
                    ((StringBuilderLite) textAppender).appendInt(this.hour);
                } else {
                    appendTwoDigits(textAppender, this.hour);
                }
            } else if (letter == 'M') {
                if (count == 1) {
                    ((StringBuilderLite) textAppender).appendInt(this.month);
                } else if (count == 2) {
                    appendTwoDigits(textAppender, this.month);
                } else if (count == 3) {
                    textAppender.appendRange(MONTH_NAMES[this.month], 0, 3);
                } else {
                    textAppender.appendString(MONTH_NAMES[this.month]);
                }
            } else if (letter == 'S') {
                // Pads to at most count digits, up to three. Millisecond 5 gives 005 with SSS and
                // 05 with SS, and the full value is always printed.
                if (this.millisecond < 100 && count >= 3) {
                    ((StringBuilderLite) textAppender).appendChar('0');
                }
                if (this.millisecond < 10 && count >= 2) {
                    ((StringBuilderLite) textAppender).appendChar('0');
                }
                ((StringBuilderLite) textAppender).appendInt(this.millisecond);
            } else if (letter == 'Z') {
                // A single Z with zero offset prints Z. Otherwise the form is sign, hours,
                // minutes, so -5 hours gives -0500 and ZZ with zero gives +0000.
                if (count == 1 && this.zoneOffsetMillis == 0) {
                    ((StringBuilderLite) textAppender).appendChar('Z');
                } else {
                    int absOffset = Math.abs(this.zoneOffsetMillis);
                    ((StringBuilderLite) textAppender).appendChar(this.zoneOffsetMillis >= 0 ? '+' : '-');
                    appendTwoDigits(textAppender, absOffset / 3600000);
                    appendTwoDigits(textAppender, (absOffset / 60000) % 60);
                }
            } else if (letter == 'd') {
                if (count == 1) {
                    ((StringBuilderLite) textAppender).appendInt(this.day);
                } else {
                    appendTwoDigits(textAppender, this.day);
                }
            } else if (letter == 'm') {
                if (count == 1) {
                    ((StringBuilderLite) textAppender).appendInt(this.minute);
                } else {
                    appendTwoDigits(textAppender, this.minute);
                }
            } else if (letter == 's') {
                if (count == 1) {
                    ((StringBuilderLite) textAppender).appendInt(this.second);
                } else {
                    appendTwoDigits(textAppender, this.second);
                }
            } else if (letter == 'u') {
                // Whole epoch seconds, truncated toward zero, so -1500 ms gives -1.
                textAppender.appendLong(this.epochMillis / 1000);
            } else if (letter == 'D') {
                int days = this.epochDay;
                char[] cArr = DebugFormatter.HEX_DIGITS;
                String num = Integer.toString(days);
                // Magnitudes of 1000 or more are passed through groupThousands before printing.
                if (days <= -1000 || days >= 1000) {
                    num = DebugFormatter.groupThousands(num);
                }
                textAppender.appendString(num);
            } else if (letter == 'E') {
                // Java's % keeps the sign, so a negative remainder is lifted into 0..6. Day -1
                // gives -1, then 6, which is Wednesday.
                int week = this.epochDay % 7;
                if (week < 0) {
                    week += 7;
                }
                String weekday = WEEKDAY_NAMES[week];
                // Counts below 4 print that many leading letters, so EEE gives Thu. Longer runs
                // print the full name.
                if (count < 4) {
                    textAppender.appendRange(weekday, 0, count);
                } else {
                    textAppender.appendString(weekday);
                }
            } else if (letter == 'y') {
                // Years at or below 0 print 1 - year followed by BC, so 0 gives 1BC, whatever the
                // count. yy prints the last two digits padded, so 2005 gives 05. Other counts
                // print the full year unpadded.
                if (this.year <= 0) {
                    ((StringBuilderLite) textAppender).appendInt(1 - this.year).appendString("BC");
                } else if (count == 2) {
                    appendTwoDigits(textAppender, this.year % 100);
                } else {
                    ((StringBuilderLite) textAppender).appendInt(this.year);
                }
            } else if (letter == 'z') {
                int offset = this.zoneOffsetMillis;
                if (offset == 0) {
                    textAppender.appendString("GMT");
                } else {
                    // Only zzz looks up a registered name, and continue then skips the GMT form.
                    // Unregistered offsets and other counts print GMT, sign, hours, a colon and
                    // minutes, such as GMT-05:00.
                    if (count == 3) {
                        String zoneName = (String) ZONE_NAMES.get(offset);
                        if (zoneName != null) {
                            textAppender.appendString(zoneName);
                            continue;
                        }
                    }
                    textAppender.appendString("GMT");
                    int absOffset = Math.abs(this.zoneOffsetMillis);
                    ((StringBuilderLite) textAppender).appendChar(this.zoneOffsetMillis >= 0 ? '+' : '-');
                    appendTwoDigits(textAppender, absOffset / 3600000);
                    ((StringBuilderLite) textAppender).appendChar(':');
                    appendTwoDigits(textAppender, (absOffset / 60000) % 60);
                }
            } else {
                // Any other character, such as - or :, is copied count times.
                textAppender.appendChar(letter, count);
            }
        }
    }

    @Override
    public final TextAppender appendTo(TextAppender sb) {
        appendPattern(sb, getIsoPattern());
        return sb;
    }

    @Override
    public final String toString() {
        String isoPattern = getIsoPattern();
        StringBuilderLite stringBuilder = new StringBuilderLite(isoPattern.length() + 21);
        appendPattern(stringBuilder, isoPattern);
        return stringBuilder.toString();
    }

    public IsoDateTime(long millis) {
        this.epochMillis = millis;
        int seconds = 0;
        int millisOfDay;
        // Inside these bounds the value is split into calendar fields. Outside them, the fields
        // saturate at the far end of the int year range.
        if (millis <= 9130600743261175807L && millis >= -9130600743261175808L) {
            this.zoneOffsetMillis = 0;
            long localMillis = millis + 0;
            long millisPerDay = 86400000;
            long days = localMillis / millisPerDay;
            // Division truncates toward zero, so a negative remainder is moved into the previous
            // day. millis = -1 gives day -1 at 86399999 ms.
            millisOfDay = (int) (localMillis - (millisPerDay * days));
            while (millisOfDay < 0) {
                millisOfDay = (int) (millisOfDay + millisPerDay);
                days--;
            }
            this.epochDay = (int) days;
            // 719162 is the number of days from 0001-01-01 to 1970-01-01, so the day is counted
            // from year 1 in 400-year cycles of 146097 days.
            long daysFromYear1 = days + 719162;
            int cycles = (int) (daysFromYear1 / 146097);
            int dayOfCycle = (int) daysFromYear1 - (cycles * 146097);
            // Floors the cycle for dates before year 1, the same way the day split does above.
            if (dayOfCycle < 0) {
                dayOfCycle += 146097;
                cycles--;
            }
            int centuryStartYear;
            // At most three 36524-day centuries are removed. The fourth century keeps the cycle's
            // final leap day, so day 146096 stays in it as day 36524. centuryStartYear becomes 1,
            // 101, 201 or 301.
            if (dayOfCycle >= 36524) {
                dayOfCycle -= 36524;
                centuryStartYear = 101;
            } else {
                centuryStartYear = 1;
            }
            if (dayOfCycle >= 36524) {
                dayOfCycle -= 36524;
                centuryStartYear += 100;
            }
            if (dayOfCycle >= 36524) {
                dayOfCycle -= 36524;
                centuryStartYear += 100;
            }
            // Splits into 1461-day four-year blocks, then removes at most three 365-day years, so
            // only the fourth, leap year can reach day 365.
            int fourYearBlocks = dayOfCycle / 1461;
            int dayOfYear = dayOfCycle - (fourYearBlocks * 1461);
            int yearOfCycle = (fourYearBlocks * 4) + centuryStartYear;
            if (dayOfYear >= 365) {
                dayOfYear -= 365;
                yearOfCycle++;
            }
            if (dayOfYear >= 365) {
                dayOfYear -= 365;
                yearOfCycle++;
            }
            if (dayOfYear >= 365) {
                dayOfYear -= 365;
                yearOfCycle++;
            }
            // Epoch millis 0 give cycles 4, dayOfCycle 134774, three centuries removed with start
            // 301, 17 blocks and dayOfYear 365, then yearOfCycle 370, so the year is 1600 + 370 =
            // 1970.
            this.year = (cycles * 400) + yearOfCycle;
            // Day of year on a leap-year table; common years skip February 29
            int day = ((((yearOfCycle & 3) != 0 || yearOfCycle == 100 || yearOfCycle == 200 || yearOfCycle == 300) && dayOfYear >= 59) ? dayOfYear + 1 : dayOfYear) + 1;
            if (day > 366) {
                Assertions.check(false, "streamco.util.date.LocalDate.java(LocalDate.java:218)");
            }
            // Binary search over leap-year month ends: January 31, February 60, March 91, April
            // 121, May 152, June 182, July 213, August 244, September 274, October 305, November
            // 335.
            if (day > 182) {
                if (day > 274) {
                    if (day > 335) {
                        this.month = (byte) 12;
                        day -= 335;
                    } else if (day > 305) {
                        this.month = (byte) 11;
                        day -= 305;
                    } else {
                        this.month = (byte) 10;
                        day -= 274;
                    }
                } else if (day > 244) {
                    this.month = (byte) 9;
                    day -= 244;
                } else if (day > 213) {
                    this.month = (byte) 8;
                    day -= 213;
                } else {
                    this.month = (byte) 7;
                    day -= 182;
                }
            } else if (day > 91) {
                if (day > 152) {
                    this.month = (byte) 6;
                    day -= 152;
                } else if (day > 121) {
                    this.month = (byte) 5;
                    day -= 121;
                } else {
                    this.month = (byte) 4;
                    day -= 91;
                }
            } else if (day > 60) {
                this.month = (byte) 3;
                day -= 60;
            } else if (day > 31) {
                this.month = (byte) 2;
                day -= 31;
            } else {
                this.month = (byte) 1;
            }
            this.day = (byte) day;
        } else {
            this.zoneOffsetMillis = 0;
            long distance;
            // The date is pinned to December 31 of the largest year or January 1 of the smallest.
            // distance is how far the input lies from that long limit.
            if (millis > 0) {
                this.year = Integer.MAX_VALUE;
                this.month = (byte) 12;
                this.day = (byte) 31;
                distance = Long.MAX_VALUE - millis;
            } else {
                this.year = Integer.MIN_VALUE;
                this.month = (byte) 1;
                this.day = (byte) 1;
                distance = millis - Long.MIN_VALUE;
            }
            // Below three days the whole distance stays in millisOfDay, so the hour can exceed 23,
            // for example 25. Otherwise whole days go to epochDay and only the remainder is split
            // below.
            if (distance >= 259200000) {
                this.epochDay = (int) (distance / 86400000);
                distance %= 86400000;
            } else {
                this.epochDay = 0;
            }
            millisOfDay = (int) distance;
        }
        int hours;
        // Hours, minutes and seconds are peeled off in turn. The zero checks only skip divisions
        // that would give 0.
        if (millisOfDay == 0) {
            hours = 0;
        } else {
            hours = millisOfDay / 3600000;
            millisOfDay -= hours * 3600000;
        }
        this.hour = (byte) hours;
        int minutes;
        if (millisOfDay == 0) {
            minutes = 0;
        } else {
            minutes = millisOfDay / 60000;
            millisOfDay -= minutes * 60000;
        }
        this.minute = (byte) minutes;
        if (millisOfDay != 0) {
            seconds = millisOfDay / 1000;
            millisOfDay -= seconds * 1000;
        }
        this.second = (byte) seconds;
        this.millisecond = (short) millisOfDay;
    }

    public static void registerZone(int hours, String name) {
        // The key is the offset in milliseconds, so -5 becomes -18000000, matching
        // zoneOffsetMillis.
        Integer offsetMillis = hours * 3600000;
        ObjectHashMap objectHashMap = ZONE_NAMES;
        // The first name registered for an offset stays its display name, and later names with the
        // same offset add only a reverse entry.
        if (!objectHashMap.containsKey(offsetMillis)) {
            objectHashMap.put(offsetMillis, name);
        } else {
            objectHashMap.get(offsetMillis);
        }
        // The name to offset entry is written for every name, duplicates included.
        objectHashMap.put(name, offsetMillis);
    }

    static {
        // Registration order decides each offset's name: 0 maps to UTC, -4 hours to AST, -5 to
        // EST, -6 to CST and -7 to MST.
        registerZone(0, "UTC");
        registerZone(0, "GMT");
        registerZone(1, "CET");
        registerZone(2, "CEST");
        registerZone(-4, "AST");
        registerZone(-3, "ADT");
        registerZone(-5, "EST");
        registerZone(-4, "EDT");
        registerZone(-6, "CST");
        registerZone(-5, "CDT");
        registerZone(-7, "MST");
        registerZone(-6, "MDT");
        registerZone(-8, "PST");
        registerZone(-7, "PDT");
        registerZone(-10, "HST");
    }
}
