/*
 * Checked data exception carrying only a message, with no detail.
 */
package prirono;

import prirono.util.DataException;

public final class PrironoException extends DataException {
    public PrironoException(String description) {
        super(description);
    }
}
