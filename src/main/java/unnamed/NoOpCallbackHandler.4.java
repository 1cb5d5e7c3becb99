package unnamed;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;

public final class NoOpCallbackHandler implements DcdCallbackHandler {
    @Override
    public void handle(Object obj, DcdError error) {
    }
}
