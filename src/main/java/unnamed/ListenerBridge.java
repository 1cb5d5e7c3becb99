/*
 * Marker interface: adds no members to TaskQueue, only a distinct type.
 */
package unnamed;

public interface ListenerBridge extends TaskQueue {
}
