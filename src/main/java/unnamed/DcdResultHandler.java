package unnamed;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;

public final class DcdResultHandler implements DcdCallbackHandler {
    public final OttSeekTask owner;

    /**
     * The callback always receives null, whether or not an error occurred; the result is not
     * passed on.
     */
    @Override
    public final void handle(Object result, DcdError error) {
        if (error == null) {
            owner.callback.onSuccess(null);
        } else {
            owner.callback.onSuccess(null);
        }

    }

    public DcdResultHandler(OttSeekTask task) {
        this.owner = task;
    }
}
