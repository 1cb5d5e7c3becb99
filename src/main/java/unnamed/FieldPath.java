/*
 * Immutable key built from six string slots, a name, an index and a code, which prints itself as
 * dotted text. The constructor pads shorter arrays to six slots and caches a hash over the name,
 * index and non-null slots. equals compares slots by reference, so withSegment interns each string
 * it stores to keep equal text identical. writeTo prints the slots chosen by a bit mask, then the
 * name, then the index in brackets when it is non-zero.
 */
package unnamed;

public final class FieldPath implements Addressable
{
    public static final FieldPath EMPTY;
    public final String[] segments;
    public final int code;
    public final PathName name;
    public final int index;
    public final int hash;

    static {
        // EMPTY has all six slots null, code -1 and index 0.
        EMPTY = new FieldPath(new String[6], -1, 0, PathName.EMPTY);
    }

    public FieldPath(final String[] segments, final int code, final int index, final PathName name) {
        // Arrays shorter than six are copied into a fresh six-slot array with a null tail; arrays
        // of six or more are stored as given, without a copy, so the caller must not change them
        // afterwards.
        if (segments.length < 6) {
            this.segments = new String[6];
            int n = 0;
            while (true) {
                final String[] copy = this.segments;
                if (n >= segments.length) {
                    break;
                }
                copy[n] = segments[n];
                ++n;
            }
        }
        else {
            this.segments = segments;
        }
        this.code = code;
        this.name = name;
        this.index = index;
        // Code is passed as 0, so it plays no part in the stored hash, just as equals ignores
        // code.
        this.hash = computeHash(name, 0, segments, index);
        computeHash(null, code, segments, index);
    }

    /**
     * Feeds, in order, the name's hash if a name is given, the code if non-zero, the index and
     * each non-null part's hashCode into a StreamHasher; null slots are skipped, so a padded array
     * hashes the same as its shorter source.
     */
    public static int computeHash(final PathName name, final int code, final String[] parts, final int index) {
        final StreamHasher streamHasher = new StreamHasher();
        if (name != null) {
            streamHasher.absorb(name.hashValue);
        }
        if (code != 0) {
            streamHasher.absorb(code);
        }
        streamHasher.absorb(index);
        for (int i = 0; i < parts.length; ++i) {
            if (parts[i] != null) {
                streamHasher.absorb(parts[i].hashCode());
            }
        }
        return streamHasher.getHash();
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof FieldPath)) {
            return false;
        }
        final FieldPath fieldPath = (FieldPath)o;
        int n = 0;
        while (true) {
            final String[] array = fieldPath.segments;
            // All six slots matched by identity; equality now rests on name and index, not on
            // code.
            if (n >= 6) {
                return this.name.equals(fieldPath.name) && this.index == fieldPath.index;
            }
            if (array[n] != this.segments[n]) {
                return false;
            }
            ++n;
        }
    }

    @Override
    public final TextAppender appendTo(final TextAppender textAppender) {
        // Slot 3 is checked by reference; mask 17 (bits 0 and 4) prints slots 0 and 4, while mask
        // 16 prints slot 4 only.
        if (this.segments[3] == ServerAddresses.UNICAST_SERVER) {
            this.writeTo(textAppender, (short)17);
        }
        else {
            this.writeTo(textAppender, (short)16);
        }
        return textAppender;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    /**
     * The index must be 0 to 5 or the array store throws; the string is interned so the reference
     * comparison in equals treats equal text as equal.
     */
    public final FieldPath withSegment(final int index, final String s) {
        final String[] array = new String[6];
        System.arraycopy(this.segments, 0, array, 0, 6);
        String intern;
        if (s == null) {
            intern = null;
        }
        else {
            intern = s.intern();
        }
        array[index] = intern;
        return new FieldPath(array, this.code, this.index, this.name);
    }

    @Override
    public final String toString() {
        final StringBuilderLite stringBuilderLite = new StringBuilderLite(60);
        this.appendTo(stringBuilderLite);
        return stringBuilderLite.toString();
    }

    public final TextAppender writeTo(final TextAppender textAppender, final short n) {
        // each set bit of the mask prints the matching segment
        for (int i = 0; i < 6; ++i) {
            // For mask 17, i = 0 gives 1 and i = 4 gives 16, so only those two slots print, each
            // followed by a dot.
            final int n2 = 1 << i;
            if ((n2 & n) != 0x0) {
                final String[] parts = this.segments;
                if (parts[i] != null) {
                    ((StringBuilderLite)textAppender.appendString(parts[i])).appendChar('.');
                }
            }
        }
        textAppender.appendFormattable(this.name);
        // Index 0 prints nothing, so such a path reads as just its slots and name.
        if (this.index != 0) {
            // The appender is cast here, so callers must pass a StringBuilderLite whenever the
            // index is non-zero.
            final StringBuilderLite stringBuilderLite = (StringBuilderLite)textAppender;
            stringBuilderLite.appendChar('[');
            stringBuilderLite.appendInt(this.index);
            stringBuilderLite.appendChar(']');
        }
        return textAppender;
    }
}
