package unnamed;

public final class IsoDateTime implements Addressable {
    /**
     * Index 0 is a placeholder so months 1 to 12 index directly.
     */
    public static final String[] MONTH_NAMES = {"M00", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Starts with Thursday because epoch day 0, 1970-01-01, was a Thursday.
     */
    public static final String[] WEEKDAY_NAMES = {"Thursday", "Friday", "Saturday", "Sunday", "Monday", "Tuesday", "Wednesday"};
    public static final ObjectHashMap ZONE_NAMES = new ObjectHashMap(25);
    public final long epochMillis;
    public final int epochDay;
    public final int year;
    public final byte month;
    public final byte day;
    public final byte hour;
    public final byte minute;
    public final byte second;
    public final short millisecond;
    public final int zoneOffsetMillis;

    public final String getIsoPattern() {
        // Picks the shortest pattern that loses nothing. Midnight prints only the date; 10:30:00
        // prints "yyyy-MM-dd'T'HH:mm".
        return this.millisecond != 0 ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : this.second != 0 ? "yyyy-MM-dd'T'HH:mm:ss" : (this.minute == 0 && this.hour == 0) ? "yyyy-MM-dd" : "yyyy-MM-dd'T'HH:mm";
    }

    public final void appendTwoDigits(TextAppender textAppender, int value) {
        if (value < 10) {
            ((StringBuilderLite) textAppender).appendChar('0');
        }
        ((StringBuilderLite) textAppender).appendInt(value);
    }

    public final void appendPattern(TextAppender textAppender, String pattern) {
        // True when the top two bits of year differ, i.e. outside [-2^30, 2^30). The infinite
        // years MAX_VALUE and MIN_VALUE always land here.
        if ((this.year ^ (this.year << 1)) < 0) {
            // Beyond the supported range: print infinity followed by the distance to it
            char sign;
            if (this.epochMillis < 0) {
                ((StringBuilderLite) textAppender).appendChar('-');
                sign = '+';
            } else {
                ((StringBuilderLite) textAppender).appendChar('+');
                sign = '-';
            }
            textAppender.appendString("INFINITY");
            // Exact extremes print only the infinity, with no distance.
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
            // Doubled quotes print one quote fewer than written. A single quote prints everything
            // up to the next quote literally; an unmatched one prints itself.
            if (letter == '\'') {
                if (count > 1) {
                    count--;
                    textAppender.appendChar(letter, count);
                } else {
                    int closingQuote = pattern.indexOf(letter, next);
                    if (closingQuote < 0) {
                        ((StringBuilderLite) textAppender).appendChar(letter);
                    } else {
                        textAppender.appendRange(pattern, next, closingQuote);
                        // Points at the closing quote so the loop step moves past it.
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
                // Zero-pads up to count digits, at most three: 7 ms with "SSS" gives "007".
                if (this.millisecond < 100 && count >= 3) {
                    ((StringBuilderLite) textAppender).appendChar('0');
                }
                if (this.millisecond < 10 && count >= 2) {
                    ((StringBuilderLite) textAppender).appendChar('0');
                }
                ((StringBuilderLite) textAppender).appendInt(this.millisecond);
            } else if (letter == 'Z') {
                // A lone Z prints "Z" for UTC. Otherwise it prints sign, hours and minutes without
                // a colon, e.g. "-0500".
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
                // Java division truncates toward zero, so negative millis round up to the next
                // whole second.
                textAppender.appendLong(this.epochMillis / 1000);
            } else if (letter == 'D') {
                int days = this.epochDay;
                char[] cArr = DebugFormatter.HEX_DIGITS;
                String num = Integer.toString(days);
                if (days <= -1000 || days >= 1000) {
                    num = DebugFormatter.groupThousands(num);
                }
                textAppender.appendString(num);
            } else if (letter == 'E') {
                // Java % can be negative before the epoch. Epoch day -1 gives -1, shifted to 6,
                // Wednesday.
                int week = this.epochDay % 7;
                if (week < 0) {
                    week += 7;
                }
                String weekday = WEEKDAY_NAMES[week];
                // Fewer than four E letters truncate the name to that many characters.
                if (count < 4) {
                    textAppender.appendRange(weekday, 0, count);
                } else {
                    textAppender.appendString(weekday);
                }
            } else if (letter == 'y') {
                // Astronomical numbering: year 0 prints "1BC" and year -1 prints "2BC".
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
                    if (count == 3) {
                        // Only "zzz" uses short names. The first name registered for an offset
                        // wins, so -4 hours prints "AST" rather than "EDT".
                        String zoneName = (String) ZONE_NAMES.get(offset);
                        if (zoneName != null) {
                            textAppender.appendString(zoneName);
                            // Skips the numeric GMT fallback below.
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
                // Any other character is copied as many times as it repeats.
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

    public IsoDateTime(long j) {
        this.epochMillis = j;
        int seconds = 0;
        int millisOfDay;
        // Outside this range the value is treated as infinity rather than converted to a calendar
        // date.
        if (j <= 9130600743261175807L && j >= -9130600743261175808L) {
            this.zoneOffsetMillis = 0;
            long j2 = j + 0;
            long j3 = 86400000;
            long j4 = j2 / j3;
            // Division truncates toward zero, so a negative remainder is moved into the previous
            // day. j = -1 gives day -1 at 86399999 ms.
            millisOfDay = (int) (j2 - (j3 * j4));
            while (millisOfDay < 0) {
                millisOfDay = (int) (millisOfDay + j3);
                j4--;
            }
            this.epochDay = (int) j4;
            // 719162 days separate 0001-01-01 from 1970-01-01 in the proleptic Gregorian calendar.
            long j5 = j4 + 719162;
            // 146097 days make one 400-year cycle. The cycle is floored so the remainder stays in
            // 0 to 146096.
            int i5 = (int) (j5 / 146097);
            int i6 = (int) j5 - (i5 * 146097);
            if (i6 < 0) {
                i6 += 146097;
                i5--;
            }
            int i;
            // Each of the first three centuries of a cycle starting at year 1 has 36524 days.
            // Capping at three keeps the leap day of year 400 in the last century.
            if (i6 >= 36524) {
                i6 -= 36524;
                i = 101;
            } else {
                i = 1;
            }
            if (i6 >= 36524) {
                i6 -= 36524;
                i += 100;
            }
            if (i6 >= 36524) {
                i6 -= 36524;
                i += 100;
            }
            // 1461 days make a four-year block whose last year is leap. The three 365-day steps
            // leave day 365 in that fourth year.
            int i7 = i6 / 1461;
            int i8 = i6 - (i7 * 1461);
            int i9 = (i7 * 4) + i;
            if (i8 >= 365) {
                i8 -= 365;
                i9++;
            }
            if (i8 >= 365) {
                i8 -= 365;
                i9++;
            }
            if (i8 >= 365) {
                i8 -= 365;
                i9++;
            }
            this.year = (i5 * 400) + i9;
            // Day of year on a leap-year table; common years skip February 29
            int i10 = ((((i9 & 3) != 0 || i9 == 100 || i9 == 200 || i9 == 300) && i8 >= 59) ? i8 + 1 : i8) + 1;
            if (i10 > 366) {
                Assertions.check(false, "streamco.util.date.LocalDate.java(LocalDate.java:218)");
            }
            // Thresholds are cumulative leap-year month ends: 31, 60, 91, 121, 152, 182, 213, 244,
            // 274, 305, 335.
            if (i10 > 182) {
                if (i10 > 274) {
                    if (i10 > 335) {
                        this.month = (byte) 12;
                        i10 -= 335;
                    } else if (i10 > 305) {
                        this.month = (byte) 11;
                        i10 -= 305;
                    } else {
                        this.month = (byte) 10;
                        i10 -= 274;
                    }
                } else if (i10 > 244) {
                    this.month = (byte) 9;
                    i10 -= 244;
                } else if (i10 > 213) {
                    this.month = (byte) 8;
                    i10 -= 213;
                } else {
                    this.month = (byte) 7;
                    i10 -= 182;
                }
            } else if (i10 > 91) {
                if (i10 > 152) {
                    this.month = (byte) 6;
                    i10 -= 152;
                } else if (i10 > 121) {
                    this.month = (byte) 5;
                    i10 -= 121;
                } else {
                    this.month = (byte) 4;
                    i10 -= 91;
                }
            } else if (i10 > 60) {
                this.month = (byte) 3;
                i10 -= 60;
            } else if (i10 > 31) {
                this.month = (byte) 2;
                i10 -= 31;
            } else {
                this.month = (byte) 1;
            }
            this.day = (byte) i10;
        } else {
            this.zoneOffsetMillis = 0;
            long j6;
            if (j > 0) {
                this.year = Integer.MAX_VALUE;
                this.month = (byte) 12;
                this.day = (byte) 31;
                j6 = Long.MAX_VALUE - j;
            } else {
                this.year = Integer.MIN_VALUE;
                this.month = (byte) 1;
                this.day = (byte) 1;
                j6 = j - Long.MIN_VALUE;
            }
            // Distances under three days stay in the time fields, so hour may reach 71 and D is
            // omitted.
            if (j6 >= 259200000) {
                this.epochDay = (int) (j6 / 86400000);
                j6 %= 86400000;
            } else {
                this.epochDay = 0;
            }
            millisOfDay = (int) j6;
        }
        int i2;
        if (millisOfDay == 0) {
            i2 = 0;
        } else {
            // Splits the millisecond of day: 45296789 gives 12:34:56.789.
            i2 = millisOfDay / 3600000;
            millisOfDay -= i2 * 3600000;
        }
        this.hour = (byte) i2;
        int i3;
        if (millisOfDay == 0) {
            i3 = 0;
        } else {
            i3 = millisOfDay / 60000;
            millisOfDay -= i3 * 60000;
        }
        this.minute = (byte) i3;
        if (millisOfDay != 0) {
            seconds = millisOfDay / 1000;
            millisOfDay -= seconds * 1000;
        }
        this.second = (byte) seconds;
        this.millisecond = (short) millisOfDay;
    }

    public static void registerZone(int i, String str) {
        // The offset maps to its first registered name only; the name always maps back to its
        // offset.
        Integer num = i * 3600000;
        ObjectHashMap objectHashMap = ZONE_NAMES;
        if (!objectHashMap.containsKey(num)) {
            objectHashMap.put(num, str);
        } else {
            objectHashMap.get(num);
        }
        objectHashMap.put(str, num);
    }

    static {
        // Registration order decides "zzz" output for shared offsets, e.g. EST over CDT at -5
        // hours.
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
