/*
 * Registry of model loader factories keyed by model class and data class, which builds loaders on
 * demand. buildLoader, getModelLoaders and getDataClasses scan the entries in list order and are
 * synchronized on the registry. While a factory is building, its entry sits in inProgress, so a
 * factory that calls back into the registry skips its own entry instead of recursing. Any failure
 * clears the whole set.
 */
package unnamed;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class ModelLoaderRegistry2 {
    /**
     * Stands in when no loader could be built because matching entries were busy building.
     */
    public static final EmptyModelLoader EMPTY_LOADER = new EmptyModelLoader();
    public static final EmptyLock EMPTY_SENTINEL = new EmptyLock();
    public final ArrayList<LoaderEntry<?, ?>> entries;
    /**
     * Entries whose factories are building right now; it is empty between calls unless one is
     * still running.
     */
    public final HashSet<LoaderEntry<?, ?>> inProgress;
    public final ObjectPool<List<Throwable>> listPool;
    public final EmptyLock lock;

    public ModelLoaderRegistry2(ObjectPool<List<Throwable>> listPool) {
        this.lock = EMPTY_SENTINEL;
        this.entries = new ArrayList<>();
        this.inProgress = new HashSet<>();
        this.listPool = listPool;
    }

    public final <Model, Data> ModelLoader<Model, Data> buildModelLoader(LoaderEntry<?, ?> entry) {
        // The factory receives this registry so it can ask for other loaders; a null loader
        // throws.
        ModelLoader loader = entry.factory.build(this);
        Objects.requireNonNull(loader, "Argument must not be null");
        return loader;
    }

    public static final class EmptyLock {
    }

    public static final class EmptyModelLoader implements ModelLoader<Object, Object> {
        @java.lang.Override
        public final ModelLoader.LoadData<Object> buildLoadData(Object model, int width, int height, Options options) {
            return null;
        }

        @java.lang.Override
        public final boolean handles(Object model) {
            return false;
        }
    }

    public static final class LoaderEntry<Model, Data> {
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final ModelLoaderFactory<? extends Model, ? extends Data> factory;

        public LoaderEntry(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        /**
         * Matches when the entry's model class is the same as, or a supertype of, the requested
         * one; e.g. an Object entry handles String.
         */
        public final boolean handles(Class<?> modelClass) {
            return this.modelClass.isAssignableFrom(modelClass);
        }
    }

    /**
     * Data classes match the same way, so entry (Object, InputStream) serves a request for
     * (String, InputStream).
     */
    public final synchronized <Model, Data> ModelLoader<Model, Data> buildLoader(Class<Model> modelClass, Class<Data> dataClass) {
        try {
            List<ModelLoader<Model, Data>> arrayList = new ArrayList<>();
            boolean skippedInProgress = false;
            for (LoaderEntry<?, ?> next : this.entries) {
                // Any in-progress entry, matching or not, marks the scan as skipped.
                if (!this.inProgress.contains(next)) {
                    if (next.handles(modelClass) && next.dataClass.isAssignableFrom(dataClass)) {
                        this.inProgress.add(next);
                        arrayList.add(buildModelLoader(next));
                        this.inProgress.remove(next);
                    }
                } else {
                    skippedInProgress = true;
                }
            }
            // Several matches are combined into a MultiModelLoader that uses the pooled throwable
            // lists; a single match is returned on its own.
            if (arrayList.size() > 1) {
                Objects.requireNonNull(this.lock);
                return new MultiModelLoader<>(arrayList, this.listPool);
            } else if (arrayList.size() == 1) {
                return (ModelLoader<Model, Data>) arrayList.get(0);
            } else {
                // With no matches, a lookup that skipped nothing throws; one made during a nested
                // build gets the empty loader instead.
                if (!skippedInProgress) {
                    throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
                }
                return (ModelLoader<Model, Data>) EMPTY_LOADER;
            }
        } catch (Throwable t) {
            // Clearing the whole set keeps a failed build from leaving entries that later lookups
            // would always skip.
            this.inProgress.clear();
            throw t;
        }
    }

    /**
     * Like buildLoader, but with no data-class filter, and it returns an empty list instead of
     * throwing.
     */
    public final synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(Class<Model> modelClass) {
        try {
            List<ModelLoader<Model, ?>> arrayList = new ArrayList<>();
            for (LoaderEntry<?, ?> next : this.entries) {
                if (!this.inProgress.contains(next)) {
                    if (next.handles(modelClass)) {
                        this.inProgress.add(next);
                        arrayList.add(buildModelLoader(next));
                        this.inProgress.remove(next);
                    }
                }
            }
            return arrayList;
        } catch (Throwable t) {
            this.inProgress.clear();
            throw t;
        }

    }

    /**
     * Gives the distinct data classes for the model class in entry order, without building loaders
     * or checking inProgress.
     */
    public final synchronized List<Class<?>> getDataClasses(Class<?> modelClass) {
        List<Class<?>> arrayList = new ArrayList<>();
        for (LoaderEntry<?, ?> next : this.entries) {
            if (!arrayList.contains(next.dataClass) && next.handles(modelClass)) {
                arrayList.add(next.dataClass);
            }
        }
        return arrayList;
    }
}
