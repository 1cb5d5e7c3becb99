/*
 * Receives a result and error from the set-top box SDK and ignores both.
 */
package unnamed;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;

public final class RemoteKeyCallback implements DcdCallbackHandler {

    @Override
    public final void handle(Object o, DcdError dcdError) {
    }
}
