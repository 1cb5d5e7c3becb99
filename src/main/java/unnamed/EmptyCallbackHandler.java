/*
 * A DcdCallbackHandler that ignores both the result object and any error it gets.
 */
package unnamed;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;

public final class EmptyCallbackHandler implements DcdCallbackHandler {
    @Override
    public final void handle(Object brandingObject, DcdError dcdError) {
    }
}
