/*
 * Declares calls to set a position, reset, publish a result, read a typed value by int key and
 * return a state object.
 */
package unnamed;

public interface DataAccess {
    void setPosition(int position);

    void reset();

    <T> void publish(T result);

    <T> T get(int key, Class<T> type);

    Object getState();
}
