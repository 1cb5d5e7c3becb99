package unnamed;

/**
 * Converts one type of resource into another.
 */
public interface ResultTransformer<Z, R> {

  /**
   * Returns a resource converted from the given resource.
   *
   * @param toConvert the resource to convert
   * @param options the options
   */
  DecodedResource<R> transform(DecodedResource<Z> toConvert, DecodeOptions options);
}
