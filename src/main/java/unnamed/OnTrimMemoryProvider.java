/*
 * Lets callers add and remove listeners that receive Integer trim-memory values.
 */
package unnamed;

public interface OnTrimMemoryProvider {
    public void addOnTrimMemoryListener(ResultAcceptor<Integer> listener);

    public void removeOnTrimMemoryListener(ResultAcceptor<Integer> listener);
}
