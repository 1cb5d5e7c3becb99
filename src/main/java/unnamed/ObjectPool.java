package unnamed;

/**
 * Pool contract: acquire hands out an item; release returns one with a boolean outcome.
 */
public interface ObjectPool<T> {
	T acquire();
	boolean release(T item);
}
