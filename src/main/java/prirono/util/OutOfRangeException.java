package prirono.util;

/**
 * A range of a stream, from start for length bytes, that is not inside the part still held, from
 * first up to end.
 */
public final class OutOfRangeException extends IndexOutOfBoundsException {

    public OutOfRangeException(long start, int length, long first, long end) {
        super("Range " + start + "+" + length + " is outside " + first + ".." + end);
    }
}
