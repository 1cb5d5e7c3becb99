package unnamed;

/**
 * The name part of a FieldPath. Its hash is kept in hashValue so FieldPath can fold it in without
 * rehashing the text.
 */
public final class PathName implements Addressable {
    public static final PathName EMPTY = new PathName("");

    public final String name;
    public final int hashValue;

    public PathName(String name) {
        this.name = name;
        this.hashValue = name.hashCode();
    }

    @Override
    public final TextAppender appendTo(TextAppender appender) {
        return appender.appendString(this.name);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof PathName && ((PathName) o).name.equals(this.name);
    }

    @Override
    public final int hashCode() {
        return this.hashValue;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
