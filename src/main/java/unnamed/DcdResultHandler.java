package unnamed;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;

public final class DcdResultHandler implements DcdCallbackHandler {
    public final OttSeekTask owner;

    /**
     * On success the callback receives null, not the result; an error goes to its onError.
     */
    @Override
    public final void handle(Object result, DcdError error) {
        if (error == null) {
            owner.callback.onSuccess(null);
        } else {
            owner.callback.onError(error);
        }

    }

    public DcdResultHandler(OttSeekTask task) {
        this.owner = task;
    }
}
