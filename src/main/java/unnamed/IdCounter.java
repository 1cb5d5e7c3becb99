/*
 * Holds a single static AtomicInteger, starting at zero, shared by all callers.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdCounter {
    public static AtomicInteger counter = new AtomicInteger(0);
}
