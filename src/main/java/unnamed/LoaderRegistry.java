/*
 * Pairs a LoaderFactory, built from a shared pool of throwable lists, with a LoaderCache that maps
 * each model class to its list of oi1 loaders. register accepts each class only once.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class LoaderRegistry {
    public static final class LoaderCache {
        public final HashMap loaders = new HashMap<Class<?>, LoaderEntry<?>>();

        public final <Model> void register(Class<Model> modelClass, List<oi1<Model, ?>> modelLoaders) {
            // put runs before the check, so for a duplicate class the new entry has already
            // replaced the old one when the exception is thrown.
            if (((LoaderEntry)this.loaders.put(modelClass, new LoaderEntry<>(modelLoaders))) != null) {
                throw new IllegalStateException("Already cached loaders for model: " + modelClass);
            }
        }

        public static final class LoaderEntry<Model> {
            public final List<oi1<Model, ?>> modelLoaders;

            public LoaderEntry(List<oi1<Model, ?>> modelLoaders) {
                this.modelLoaders = modelLoaders;
            }
        }
    }

    public final LoaderFactory factory;

    public final LoaderCache loaderCache;

    public LoaderRegistry(ObjectPool<List<Throwable>> throwableListPool) {
        LoaderFactory modelLoaders = new LoaderFactory(throwableListPool);
        LoaderCache cache = new LoaderCache();
        this.loaderCache = cache;
        this.factory = modelLoaders;
    }
}
