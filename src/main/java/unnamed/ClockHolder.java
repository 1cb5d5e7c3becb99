/*
 * Singleton value provider whose get reads the shared TimeSource clock into a local and returns
 * null.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;

public final class ClockHolder implements ValueProvider {
	public static final ClockHolder INSTANCE = new ClockHolder();
	
	@Override
	public final Object get() {
		Clock clock = TimeSource.clock;
		return null;
	}
}
