/*
 * Callback with a single method that receives a StopError.
 */
package unnamed;

public interface EventListener2 {
    void onEvent(StopError error);
}
