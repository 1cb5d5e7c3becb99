package unnamed;

/**
 * An error of the stream client: a numeric code and a detail value (a message or a node).
 */
public interface ErrorCode {
    int getCode();

    Object getValue();

    // The error this one stands for; by default itself.
    default Object getSource() {
        return this;
    }
}
