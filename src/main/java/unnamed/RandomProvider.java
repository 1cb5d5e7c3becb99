/*
 * Returns a per-thread Random from a RandomThreadLocal, so each calling thread gets its own
 * instance.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends RandomBase {

	public final RandomThreadLocal implStorage = new RandomThreadLocal();

	@Override
	public final Random getImpl() {
		return (Random) implStorage.get();
	}

}
