/*
 * Result carrying a given payload with code 40001; update ignores its input, and EMPTY wraps
 * ResultConstants.defaultResult.
 */
package unnamed;

public final class NoOpResult extends ResultBase {
    public static final NoOpResult EMPTY =
            new NoOpResult(ResultConstants.defaultResult);

    public NoOpResult(Object message) {
        code = 40001;
        this.payload = message;
    }

    @Override
    public final void update(StopError data) {

    }
}
