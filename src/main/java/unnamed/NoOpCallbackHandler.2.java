package unnamed;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;

/**
 * Callback that ignores both the outcome and any error.
 */
public final class NoOpCallbackHandler implements DcdCallbackHandler {
	
	@Override
	public final void handle(Object outcome, DcdError error) {
	}
}
