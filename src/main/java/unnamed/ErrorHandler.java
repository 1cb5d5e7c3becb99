package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Subclasses must implement handleError as well as the Function1 method.
 */
public abstract class ErrorHandler implements Function1<Throwable, Unit> {

	public abstract void handleError(Throwable error);

}
