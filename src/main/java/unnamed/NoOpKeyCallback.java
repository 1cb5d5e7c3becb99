/*
 * A callback for set-top box SDK calls that ignores both the result and the error.
 */
package unnamed;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;

public final class NoOpKeyCallback implements DcdCallbackHandler {
    @Override // com.cyneria.dcdsdk.DcdCallbackHandler
    public final void handle(Object result, DcdError error) {
    }
}
