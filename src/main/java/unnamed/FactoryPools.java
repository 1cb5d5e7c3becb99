/*
 * Wraps a bounded object pool so acquire falls back to a factory when the pool returns null, and
 * release resets an object before handing it back. For Poolable objects, the state verifier's
 * isReleased flag is set false on acquire and true on release. createPool builds this wrapper over
 * a SynchronizedBoundedQueue sized by its argument, using a resetter that does nothing.
 */
package unnamed;

import android.util.Log;

public final class FactoryPools {

    public static final class FactoryPool<T> implements ObjectPool<T> {
        public final Factory<T> factory;
        public final ObjectPool<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool(ObjectPool<T> objectPool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = objectPool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public final boolean release(T t) {
            // The cast requires the verifier to be a DefaultStateVerifier; any other type throws
            // ClassCastException.
            if (t instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) t).getStateVerifier()).isReleased = true;
            }
            this.resetter.reset(t);
            // The object is always marked and reset before this call, even if the underlying pool
            // then refuses it and returns false.
            return this.pool.release(t);
        }

        @Override
        public final T acquire() {
            T t = (T) this.pool.acquire();
            // A null from the pool means it had nothing to give, so the factory creates a new
            // object instead.
            if (t == (T) null) {
                t = (T) this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    t.getClass().toString();
                }
            }
            if (t instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) t).getStateVerifier()).isReleased = false;
            }
            return t;
        }
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateVerifier getStateVerifier();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public static <T extends Poolable> ObjectPool<T> createPool(int i, Factory<T> factory) {
        return new FactoryPool(new SynchronizedBoundedQueue(i), factory, NO_OP_RESETTER);
    }

    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public final void reset(Object obj) {
        }
    };
}
