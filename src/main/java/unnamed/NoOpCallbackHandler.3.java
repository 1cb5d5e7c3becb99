package unnamed;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;

/**
 * Discards both the result and any error.
 */
public final class NoOpCallbackHandler implements DcdCallbackHandler
{
    @Override
    public final void handle(final Object o, final DcdError dcdError) {
    }
}
