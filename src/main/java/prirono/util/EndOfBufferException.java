/*
 * Checked exception for a read past the buffer end, with a default message.
 */
package prirono.util;

public final class EndOfBufferException extends DataException {
    public EndOfBufferException() {
        super("End of buffer");
    }

    public EndOfBufferException(final String description) {
        super(description);
    }
}
