package unnamed;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;

/**
 * Finish handler of a set-top box search: tells the listener that the search is over, whatever
 * its outcome.
 */
public final class RemoteControllerSearchCallback implements DcdCallbackHandler {
    public final RemoteControlHelper.RemoteControlListener listener;

    public RemoteControllerSearchCallback(RemoteControlHelper.RemoteControlListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(Object result, DcdError error) {
        this.listener.onDismissed();
    }
}
