/*
 * Serves pages keyed by integer position, where the abstract loadInitialData and loadRangeData do
 * the actual fetching. loadInitial and loadRange check their sizes and build a LoadHelper before
 * they delegate, and an empty range is answered right away with an empty result. DataSourceAdapter
 * wraps the source as a ContiguousPagedSource: it turns before, after and initial requests into
 * start and count ranges, and forwards invalidation to the wrapped source.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class PositionalPageSource<T> extends PagedSource<Integer, T> {
    @Override
    public final boolean isContiguous() {
        return false;
    }

    public abstract void loadInitialData();

    public abstract void loadRangeData();

    /**
     * The last int is the page size; anything below 1 throws, and the executor is stored on the
     * helper under its signalLock only after loadInitialData returns.
     */
    public final void loadInitial(boolean z, int i, int i2, int i3, Executor executor, PageResult.Receiver<T> receiver) {
        PagedSource.LoadHelper helper = new PagedSource.LoadHelper<>(this, 0, null, receiver);
        if (i3 >= 1) {
            loadInitialData();
            synchronized (helper.signalLock) {
                helper.postExecutor = executor;
            }
            return;
        }
        throw new IllegalArgumentException("Page size must be non-negative");
    }

    /**
     * A count of zero never reaches loadRangeData: unless the source is already invalid, an empty
     * PageResult at position i2 is dispatched at once. The first argument is 1 for loads after and
     * 2 for loads before.
     */
    public final void loadRange(int i, int i2, int i3, Executor executor, PageResult.Receiver<T> receiver) {
        PagedSource.LoadHelper helper = new PagedSource.LoadHelper<>(this, i, executor, receiver);
        if (i3 == 0) {
            List emptyList = Collections.emptyList();
            if (helper.dispatchIfInvalid()) {
                return;
            }
            helper.dispatchResult(new PageResult<>(emptyList, 0, 0, i2));
            return;
        }
        loadRangeData();
    }

    public static final class DataSourceAdapter<Value> extends ContiguousPagedSource {
        public final PositionalPageSource<Value> mDataSource;

        public DataSourceAdapter(PositionalPageSource<Value> positionalPageSource) {
            this.mDataSource = positionalPageSource;
        }

        @Override
        public final boolean isInvalid() {
            return this.mDataSource.isInvalid();
        }

        @Override
        public final void addInvalidatedCallback(PagedSource.InvalidatedCallback callback) {
            this.mDataSource.invalidatedCallbacks.add(callback);
        }

        @Override
        public final void removeInvalidatedCallback(PagedSource.InvalidatedCallback callback) {
            this.mDataSource.invalidatedCallbacks.remove(callback);
        }

        @Override
        public final void invalidate() {
            this.mDataSource.invalidate();
        }

        @Override
        public final Object getKeyForPosition(int i) {
            return Integer.valueOf(i);
        }

        @Override
        public final void loadAfter(int i, int i2, Executor executor, PageResult.Receiver receiver) {
            // Loads i2 items starting just past position i.
            this.mDataSource.loadRange(1, i + 1, i2, executor, receiver);
        }

        @Override
        public final void loadBefore(int i, int i2, Executor executor, PageResult.Receiver receiver) {
            // i3 is the last index before position i. For example, i=50 with i2=20 gives i3=49 and
            // a load of 20 items from 30, while i=5 gives 5 items from 0.
            int i3 = i - 1;
            if (i3 < 0) {
                // At position 0 nothing lies before, so a zero-count range is sent and answered
                // with an empty result.
                this.mDataSource.loadRange(2, i3, 0, executor, receiver);
            } else {
                int min = Math.min(i2, i3 + 1);
                this.mDataSource.loadRange(2, (i3 - min) + 1, min, executor, receiver);
            }
        }

        @Override
        public final void loadInitialPage(Object obj, int i, int i2, boolean z, Executor executor, PageResult.Receiver receiver) {
            int i3;
            Integer num = (Integer) obj;
            if (num == null) {
                i3 = 0;
            } else {
                // Round the load size to whole pages and center the first page on the requested key
                i3 = Math.max(0, ((num.intValue() - ((Math.max(i / i2, 2) * i2) / 2)) / i2) * i2);
                // The load size becomes whole pages, at least two: load size 30 with page size 20
                // gives 40. A null key keeps the requested size and starts at 0.
                i = Math.max(i / i2, 2) * i2;
            }
            this.mDataSource.loadInitial(false, i3, i, i2, executor, receiver);
        }
    }
}
