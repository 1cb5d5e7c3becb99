package unnamed;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;

/**
 * A callback that does nothing, so a new one for each key press costs nothing.
 */
public final class RemoteKeySendCallback implements DcdCallbackHandler{

    // The result of the key press is ignored.
    @Override
    public void handle(final Object result, final DcdError dcdError) {
    }
}
