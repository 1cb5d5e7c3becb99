/*
 * Context wrapper built with a null base context, whose static unwrap returns the context it is
 * given.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public final class SafeContextWrapper extends ContextWrapper {
	public static final Object LOCK = new Object();

	public static Context unwrap(Context context) {
		// Whichever branch runs, the argument itself is returned.
		if (!(context instanceof SafeContextWrapper) && !(context.getResources() instanceof PassThroughStub)) {
			context.getResources();
			int sdkInt = BuildInfo.SDK_INT;
		}
		return context;
	}

	protected SafeContextWrapper() {
		super(null);
	}
}
