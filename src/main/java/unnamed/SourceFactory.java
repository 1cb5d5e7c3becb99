/*
 * Data handler for resources that can also create a SourceMode from decode options.
 */
package unnamed;

public interface SourceFactory<T> extends DataHandler<Resource<T>> {
    SourceMode createSource(DecodeOptions decodeOptions);
}
