/*
 * Base class holding an int type, with a helper that waits on this object for a given time and
 * logs an interruption instead of rethrowing it.
 */
package unnamed;

import android.graphics.Path;

public abstract class PathProvider {
	public final void waitMillis(long wait) {
		if (Long.compare(wait, 0) < 0) {
			Assertions.checkArgument(false, "Negative wait parameter");
		}
		try {
			// Object.wait requires the caller to hold this object's monitor, so waitMillis must
			// run in a block synchronized on it. A wait of 0 lasts until the object is notified.
			this.wait(wait);
		} catch (InterruptedException ex) {
			Logger6.logWithTag(ex, null, 5, "Unexpected interrupt");
		}
	}

	public final int type;

	public PathProvider(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		switch (type) {
			// Every type value reaches the default branch.
			default: return super.toString();
		}
	}
}
