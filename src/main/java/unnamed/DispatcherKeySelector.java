/*
 * Safe-cast function for Dispatcher2.KEY: given a context element, it returns the element as a
 * Dispatcher2 when it is one, and null otherwise.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class DispatcherKeySelector extends Lambda implements UnaryFunction {
	@Override
	public final Object invoke(Object value) {
			CoroutineContext.Element element = (CoroutineContext.Element)value;
			return (element instanceof Dispatcher2) ? (Dispatcher2)element : null;
		}

    public static final DispatcherKeySelector INSTANCE = new DispatcherKeySelector();

    public DispatcherKeySelector() {
        // Arity 1: the function takes one argument.
        super(1);
    }
}
