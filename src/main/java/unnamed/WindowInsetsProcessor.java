/*
 * Stateless InsetsProcessor exposed as one shared INSTANCE, for places where a processor is
 * required but no change is wanted.
 */
package unnamed;

// Passes the payload through unchanged
public final class WindowInsetsProcessor implements InsetsProcessor {
    public static final WindowInsetsProcessor INSTANCE = new WindowInsetsProcessor();

    @Override
    public final InsetsPayload process(InsetsPayload payload) {
        return payload;
    }
}
