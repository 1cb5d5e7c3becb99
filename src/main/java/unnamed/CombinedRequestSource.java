/*
 * Joins RequestSource and ResultSource into one type and adds no members of its own.
 */
package unnamed;

public interface CombinedRequestSource extends RequestSource, ResultSource {

}
