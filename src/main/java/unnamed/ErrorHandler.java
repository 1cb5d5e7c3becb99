package unnamed;

/**
 * Subclasses must implement handleError as well as the Callback3 method.
 */
public abstract class ErrorHandler implements Callback3<Throwable, Unit> {

	public abstract void handleError(Throwable error);

}
