/*
 * Base for collectors that accept either single values or an iterator of values, each call given a
 * continuation.
 */
package unnamed;

import java.util.Iterator;

public abstract class FlowCollector2<T> {
    public abstract Object emit(T value, Continuation2<? super Unit> continuation);
    public abstract Object emitAll(Iterator<? extends T> iterator, Continuation2<? super Unit> continuation);
}
