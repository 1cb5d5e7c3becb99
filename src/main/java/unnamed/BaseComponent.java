package unnamed;

/**
 * Base of the stream client's components that run until they shut down, with their status read
 * through StatusCodes.
 */
public abstract class BaseComponent implements RequestSource {

    public final boolean isRunning() {
        return StatusCodes.isRunningCode(getStatusCode());
    }
}
