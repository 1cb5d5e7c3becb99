package unnamed;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;

/**
 * Ignores both the result and any error from the SDK call it is passed to.
 */
public final class NoOpCallbackHandler implements DcdCallbackHandler {
    @Override
    public final void handle(Object obj, DcdError dcdError) {
    }
}
