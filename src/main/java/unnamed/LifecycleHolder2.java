/*
 * Deprecated interface that exposes a lifecycle object and extends HasLifecycle.
 */
package unnamed;

@Deprecated
public interface LifecycleHolder2 extends HasLifecycle {
    androidx.lifecycle.e getLifecycle();
}
