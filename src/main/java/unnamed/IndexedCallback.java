/*
 * Callback that receives a value together with its integer position.
 */
package unnamed;

public interface IndexedCallback<T> {
   void onIndexedValue(int position, T value);
}
