/*
 * Set-top-box SDK callback whose handle ignores both the value and the error.
 */
package unnamed;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;

public final class NoOpRemoteCallback implements DcdCallbackHandler {
   public void handle(Object value, DcdError error) {
   }
}
