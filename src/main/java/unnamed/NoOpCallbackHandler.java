/*
 * Accepts a device SDK result and error and ignores both, for calls whose outcome is unused.
 */
package unnamed;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;

public final class NoOpCallbackHandler implements DcdCallbackHandler {

    @Override
    public final void handle(Object obj, DcdError dcdError) {
    }
}
