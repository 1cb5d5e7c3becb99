package unnamed;

/**
 * A channel callback that ServiceResolver's Prirono kinds stand for: the channel's reader (kind 8)
 * and the sink's writer (its default kind), both run through drainInput.
 */
public interface EventCallback extends ReadHandler, AppSession {
}
