/*
 * Abstract Source of R whose constructor accepts a Source of T.
 */
package unnamed;

public abstract class MappedSource<T, R> extends Source<R> {

    public MappedSource(final Source<T> source_function0) {
    }
}
