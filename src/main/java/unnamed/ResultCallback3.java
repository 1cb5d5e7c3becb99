/*
 * Callback that receives a result value together with an ErrorModel.
 */
package unnamed;

public interface ResultCallback3<T> {
    void onResult(T t, ErrorModel errorModel);
}
