/*
 * A callback told when work starts and then handed its untyped result.
 */
package unnamed;

public interface ValueCallback2 {
    void onStart();
    void onResult(Object response);
}
