package unnamed;

/**
 * A result of the stream client: its status code and payload. A stop error that ends the work
 * behind the result takes their place, unless a subclass keeps its own.
 */
public abstract class ResultBase {
    public int code;
    public Object payload;

    public void update(StopError error) {
        this.code = error.getCode();
        this.payload = error.getValue();
    }
}
