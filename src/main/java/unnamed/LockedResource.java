/*
 * Pooled wrapper that frees its inner resource only after both recycle and unlock have been
 * called, in either order. obtain takes a wrapper from a pool built by FactoryPools.threadSafe
 * with size 20 and marks it locked. recycle marks the wrapper recycled and frees the resource only
 * if it is already unlocked. unlock clears the lock and completes a recycle that was requested
 * earlier. A freed wrapper is released back to the pool for reuse.
 */
package unnamed;

import java.util.Objects;

/**
 * A resource wrapper that prevents recycling until it has been unlocked.
 *
 * @param <Z> The type of data returned by the resource.
 */
public final class LockedResource<Z> implements Resource<Z>, FactoryPools.Poolable {
    public static final FactoryPools.Pool<LockedResource<?>> POOL =
            FactoryPools.threadSafe(
                    20, new FactoryPools.Factory<LockedResource<?>>() {
                        @Override public LockedResource<?> create() {
                            return new LockedResource<Object>();
                        }
                    });

    public final StateVerifier.DefaultStateVerifier stateVerifier = new StateVerifier.DefaultStateVerifier();
    public boolean locked;
    public boolean recycled;
    public Resource<Z> resource;

    /**
     * Get a new {@link LockedResource} wrapper from the pool.
     *
     * @param resource The wrapped {@link Resource}
     */
    @SuppressWarnings("unchecked")
    public static <Z> LockedResource<Z> obtain(Resource<Z> resource) {
        // A pooled instance may carry flags from its previous use, so every field is reset before
        // the wrapper is returned.
        LockedResource<Z> result = (LockedResource<Z>) POOL.acquire();
        Objects.requireNonNull(result, "Argument must not be null");
        result.recycled = false;
        result.locked = true;
        result.resource = resource;
        return result;
    }

    @Override
    public final synchronized void recycle() {
        stateVerifier.throwIfRecycled();
        recycled = true;
        if (!locked) {
            // The inner resource is recycled and the reference dropped before the wrapper returns
            // to the pool, so a reused wrapper never holds the old resource.
            resource.recycle();
            resource = null;
            POOL.release(this);
        }
    }

    @Override
    public final Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public final Z get() {
        return resource.get();
    }

    @Override
    public final int getSize() {
        return resource.getSize();
    }

    @Override
    public final StateVerifier getVerifier() {
        return stateVerifier;
    }

    public final synchronized void unlock() {
        stateVerifier.throwIfRecycled();
        // Unlocking a second time throws.
        if (!locked) {
            throw new IllegalStateException("Already unlocked");
        }
        locked = false;
        // Worked order: obtain sets locked; recycle sets recycled and frees nothing; unlock clears
        // locked and then calls recycle, which now frees the resource.
        if (recycled) {
            recycle();
        }
    }
}
