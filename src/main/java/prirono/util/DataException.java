/*
 * Checked exception whose message can be prefixed by a detail string taken from an AttributedNode.
 * `getMessage` and `toString` both build their text through `describe`. The cause is kept in a
 * field of its own, so `initCause` may be called more than once and simply replaces it.
 */
package prirono.util;

import unnamed.AttributedNode;

public class DataException extends Exception {

    @Override
    public final Throwable initCause(Throwable cause) {
        this.cause = cause;
        return this;
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }

    // Prefix built from the detail; long details end with a line break
    public final String describe() {
        if (detail == null) {
            return "";
        }
        // A 120-character detail gives "detail:" plus a line break before the message; a
        // 20-character one gives "detail: message"; a null detail gives the message alone.
        if (detail.length() > 100) {
            return detail + ":\n";
        }
        return detail + ": ";
    }

    @Override
    public final String getMessage() {
        return describe() + message;
    }

    @Override
    public final String toString() {
        // When a cause is set, its text replaces this exception's own message.
        final String cause_string = (cause != null) ? cause.toString() : message;
        return describe() + cause_string;
    }

    public final DataException withDetail(final AttributedNode node) {
        // A null node leaves any earlier detail in place; returning this allows chained calls.
        if (node != null) detail = node.describe();
        return this;
    }

    public DataException(final String message) {
        super(message);
        this.message = message;
        detail = null;
    }

    public DataException(final AttributedNode node, final String message) {
        super(message);
        String detail_string = null;
        if (node != null) {
            detail_string = node.describe();
        }
        this.detail = detail_string;
        this.message = message;
    }

    public String detail;
    public Throwable cause = null;
    public final String message;

}
