/*
 * Lets a caller exclude whole classes or single fields, each by a boolean answer.
 */
package unnamed;

public interface ExclusionStrategy {
    boolean shouldSkipClass(Class<?> cls);

    boolean shouldSkipField(FieldAttributes field);
}
