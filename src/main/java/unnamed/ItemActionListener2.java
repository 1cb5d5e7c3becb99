/*
 * Callback for an action on a cleanable segment together with an int argument.
 */
package unnamed;

public interface ItemActionListener2 {
    void onItemAction(CleanableSegment<?> cleanableSegment, int i);
}
