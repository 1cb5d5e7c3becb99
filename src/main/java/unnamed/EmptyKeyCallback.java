/*
 * Callback that ignores both the result object and the error it is handed.
 */
package unnamed;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;

public final class EmptyKeyCallback implements DcdCallbackHandler {

    @Override
    public final void handle(Object obj, DcdError dcdError) {
    }
}
