/*
 * Parses integer text in two stages. The constructor strips a leading minus and either a 0x prefix
 * or a decimal suffix (K, k, M, G, T, P, E, Z, Y as powers of 1000, or the same letter followed by
 * i as powers of 1024). It turns a decimal point into a negative decimal scale and checks
 * apostrophe group separators. parse then folds the remaining digits into an int with overflow
 * checks, applies the scale, then applies the sign.
 */
package unnamed;

import prirono.util.DataException;

public final class NumberParser2 {
    public final boolean negative;
    public final String digits;
    public final int radix;
    /**
     * An accumulator at or above this value cannot take another digit: 0x1999999A*10 and
     * 0x10000000*16 both exceed 0xFFFFFFFF.
     */
    public final int overflowLimit;
    /**
     * Below 100 this is a power of ten to multiply by (positive) or divide by (negative); from 100
     * up, scale minus 100 is a left-shift count, e.g. Ki gives 110, a shift of 10.
     */
    public final int scale;

    public NumberParser2(final String givenString) throws DataException {
        String theString;

        if (givenString != null) {
            theString = givenString.trim();
        } else {
            throw new DataException("null string");
        }

        this.negative = theString.startsWith("-");
        if (this.negative) {
            theString = theString.substring(1).trim();
        }

        // Read before any suffix is removed; without apostrophes the group width becomes 256, so
        // strings of ordinary length need none except at a decimal point.
        final boolean sepFlag = (theString.indexOf('\'') >= 0);

        int exponentAt = -1;

        int insertEvery;
        if (theString.startsWith("0x") || theString.startsWith("0X")) {
            theString = theString.substring(2);
            this.radix = 16;
            this.overflowLimit = 0x10000000;
            // A group spans the apostrophe plus four hex digits; the decimal branch uses three
            // digits.
            insertEvery = 5;
            this.scale = 0;
        } else {
            this.radix = 10;
            this.overflowLimit = 0x1999999A;
            insertEvery = 4;

            final int length = theString.length();

            if (length == 0) {
                throw new DataException("Empty string");
            } else if (length == 1) {
                this.scale = 0;
            } else {
                final char lastDigit = theString.charAt(length - 1);
                // For a binary suffix, "4Ki" gives scalePower 1 and scale 110. If the letter
                // before i is no suffix, scale stays 100 (no shift) and the i is kept, so parse
                // rejects it as a digit. A decimal point is not handled on this path.
                if ((lastDigit == 'i') && (length >= 3)) {
                    int scalePower = "KkMGTPEZY".indexOf(theString.charAt(length - 2));
                    if (scalePower < 0) {
                        scalePower = 0;
                    } else if (scalePower == 0) {
                        scalePower = 1;
                    }
                    this.scale = (100 + (10 * scalePower));
                    if (this.scale != 100) {
                        theString = theString.substring(0, length - 2).trim();
                    }
                } else {
                    int scalePower = "KkMGTPEZY".indexOf(lastDigit);
                    if (scalePower < 0) {
                        scalePower = 0;
                    } else if (scalePower == 0) {
                        scalePower = 1;
                    }
                    // For a decimal suffix, "5k" gives scale 3, so parse multiplies 5 by ten three
                    // times to reach 5000.
                    int localScale = 3 * scalePower;
                    if (localScale != 0) {
                        theString = theString.substring(0, length - 1).trim();
                    }

                    // Each fraction digit lowers the scale by one: "1.5k" ends with scale 2 and
                    // digits 15, giving 1500.
                    final int dot = theString.indexOf('.');
                    if (dot >= 0) {
                        exponentAt = dot;
                        final String exponent = theString.substring(dot + 1);
                        for (int i = 0; i < exponent.length(); i++) {
                            if (Character.isDigit(exponent.charAt(i))) {
                                localScale--;
                            }
                        }
                        // exponentAt keeps the dot's index, so the separator check below requires
                        // an apostrophe exactly there and counts groups outward from it on both
                        // sides.
                        theString = SharedUtils.appendTwo(
                                new StringBuilder(theString.substring(0, dot)),
                                "'",
                                exponent);
                    }

                    this.scale = localScale;
                }
            }
        }

        if (!sepFlag) {
            insertEvery = 256;
        }
        final int length = theString.length();
        if (exponentAt < 0) {
            exponentAt = length;
        }
        // Index 0 is not checked. For "1'000", exponentAt is 5 and the width is 4, so only index 1
        // must hold an apostrophe.
        for (int i = 1; i < length; i++) {
            final boolean requiredSep = ((exponentAt - i) % insertEvery) == 0;
            if (requiredSep != (theString.charAt(i) == '\'')) {
                throw new DataException("Missing or misplaced apostrophe");
            }
        }

        this.digits = theString;
    }

    public static int parse(final String s) throws DataException {
        final NumberParser2 np2 = new NumberParser2(s);
        int accum = 0;
        for (int i = 0; i < np2.digits.length(); i++) {
            final char next = np2.digits.charAt(i);
            if (next == '\'') {
                continue;
            }
            final int nextDigit = Character.digit(next, np2.radix);
            if (nextDigit >= 0) {
                // accum < 0 means the top bit is already set. With the limit and the long check,
                // this keeps the value within 32 unsigned bits, so "0xFFFFFFFF" parses to -1.
                if ((accum < 0) || (accum >= np2.overflowLimit)
                        || (((np2.radix * (long) accum) + nextDigit) > 0xFFFFFFFFL)) {
                } else {
                    accum = (np2.radix * accum) + nextDigit;
                    continue;
                }
                throw new DataException("Value is too large for an int");
            } else {
                throw new DataException("'" + next + "' is not a valid digit");
            }
        }
        final int theScale = np2.scale;
        if (theScale >= 100) {
            final int scalePower = theScale - 100;
            if (scalePower <= 31) {
                // Shifting back with >>> detects lost bits, e.g. 3<<31 comes back as 1 and is
                // rejected; Yi means a shift of 80 and is refused outright.
                final int newAccum = (accum << scalePower);
                if (accum == (newAccum >>> scalePower)) {
                    accum = newAccum;
                } else {
                    throw new DataException("Scaled value is too large for an int");
                }
            } else {
                throw new DataException("Binary suffix too large for an int");
            }
        } else if (theScale > 0) {
            for (int i = 0; i < np2.scale; i++) {
                if ((accum >= 0) && (accum <= (Integer.MAX_VALUE / 7))) {
                    accum *= 10;
                } else {
                    throw new DataException("Scaled value is too large for an int");
                }
            }
        } else if (theScale < 0) {
            // Division truncates: "2.75" gives 275, then 27, then 2.
            for (int i = 0; i > np2.scale; i--) {
                accum /= 10;
            }
        }
        // Negating Integer.MIN_VALUE leaves it negative, so "-2147483648" is accepted, while
        // "-2147483649" wraps and becomes 2147483647 after negation, which is rejected.
        if (np2.negative) {
            accum = -accum;
            if (accum > 0) {
                throw new DataException("Too negative to fit in an int");
            }
        } else if ((accum < 0) && (np2.radix == 10)) {
            throw new DataException("Too large to fit in a signed int");
        }
        return accum;
    }
}
