package unnamed;

/**
 * Throwable subclass carrying a mutable ResultPayload for handlers to inspect.
 */
public abstract class ResultException extends Throwable {
    public ResultPayload result;

    public ResultException(ResultPayload result) {
        this.result = result;
    }
}
