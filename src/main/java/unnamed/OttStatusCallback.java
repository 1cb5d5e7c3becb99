package unnamed;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;

/**
 * Hands the box's status (a DcdOutput) to the status task's listener, or the error.
 */
public final class OttStatusCallback implements DcdCallbackHandler {
    public final OttStatusTask task;

    public OttStatusCallback(OttStatusTask task) {
        this.task = task;
    }

    @Override
    public final void handle(Object result, DcdError error) {
        if (error == null) {
            task.callback.onSuccess(result);
        } else {
            task.callback.onError(error);
        }
    }
}
