/*
 * Holds the state for diffing list snapshots for a RecyclerView adapter. The constructor wraps the
 * adapter in an update callback and builds a differ from the item callback. dispatchUpdates
 * notifies each registered ChangeListener, then runs the optional commit callback.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListDiffHelper<T> {
    /**
     * Copy-on-write, so listeners can be added or removed while dispatchUpdates iterates over its
     * snapshot.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final androidx.recyclerview.widget.b updateCallback;
    public int maxScheduledGeneration;
    public CacheConfig<T> currentList;
    public CacheConfig<T> pendingList;
    public final androidx.recyclerview.widget.c<T> differ;
    public boolean committing;
    public ListChangeForwarder listChangeListener = new ListChangeForwarder(this);

    public ListDiffHelper(RecyclerView.f forwardingAdapter, androidx.recyclerview.widget.o.e<T> diffCallback) {
        this.updateCallback = new androidx.recyclerview.widget.b(forwardingAdapter);
        androidx.recyclerview.widget.c.a<T> a = new androidx.recyclerview.widget.c.a<>(diffCallback);
        this.differ = a.a();
    }

    public final void dispatchUpdates(CacheConfig<T> oldList, CacheConfig<T> newList, Runnable commitCallback) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ChangeListener listener = (ChangeListener) iterator.next();
            listener.onChanged();
        }

        // commitCallback may be null; when given, it runs after every listener has been notified.
        if (commitCallback != null) {
            commitCallback.run();
        }

    }

    public interface ChangeListener<T> {
        void onChanged();
    }
}
