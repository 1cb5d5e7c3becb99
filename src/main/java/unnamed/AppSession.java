package unnamed;

/**
 * The writer an ItemSink calls back when it can take more bytes (ItemSink.onStart sets it,
 * onStop clears it), as a channel calls its write handler.
 */
public interface AppSession extends WriteHandler {
}
