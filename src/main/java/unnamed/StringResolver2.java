/*
 * Contract for turning a content string and an alias into one string value.
 */
package unnamed;

public interface StringResolver2 {
    String resolveValue(String content, String alias);
}
