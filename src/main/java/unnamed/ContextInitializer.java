/*
 * Declares a single callback that receives the application Context for setup.
 */
package unnamed;

import android.content.Context;

public interface ContextInitializer {

    void initialize(Context appContext);
}
