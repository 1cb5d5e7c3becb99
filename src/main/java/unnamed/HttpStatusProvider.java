package unnamed;

/**
 * An error that also tells the HTTP status it answers with.
 */
public interface HttpStatusProvider extends ErrorCode {
    int getHttpStatus();
}
