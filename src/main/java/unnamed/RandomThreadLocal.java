/*
 * Creates a fresh Random the first time each thread reads this ThreadLocal.
 */
package unnamed;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal {

	@Override
	public final Object initialValue() {
		return new Random();
	}

}
