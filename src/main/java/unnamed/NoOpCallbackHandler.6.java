package unnamed;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;

/**
 * Ignores both the result and any DcdError, so callers using it get no feedback.
 */
public final class NoOpCallbackHandler implements DcdCallbackHandler{
    @Override public final void handle(Object o, DcdError dcdError) { }
}
