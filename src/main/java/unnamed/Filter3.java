/*
 * Predicate over an item that also takes an options object.
 */
package unnamed;

public interface Filter3<R> {
  boolean test(R item, Options options);

  interface Options {}
}
