/*
 * Combines a previous string with a next one into a single result.
 */
package unnamed;

public interface StringMerger {
    String merge(String prev, String next);
}
