/*
 * Exposes an androidx Lifecycle through a single getter.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public interface HasLifecycle {
    Lifecycle getLifecycle();
}
