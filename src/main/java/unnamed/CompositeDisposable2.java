/*
 * Container of disposables that disposes all it holds exactly once. Double-checked locking on a
 * volatile flag keeps add, delete and dispose consistent across threads. The list is created on
 * the first add and handed off under the lock, and dispose runs each item outside the lock.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable2 implements Disposable2, DisposableContainer {

    /**
     * Created lazily by add and set to null by dispose, so it stays null until something is added.
     */
    public LinkedList disposables;

    public volatile boolean disposed;

    @Override
    public void dispose() {
        // Early volatile check avoids taking the lock when already disposed.
        if (disposed) {
            return;
        }

        List list;

        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            // The list is detached inside the lock so that later adds see disposed and never touch
            // it again.
            list = disposables;
            disposables = null;
        }

        // Null when nothing was ever added.
        if (list == null) return;

        List errors = null;
        for (Disposable2 d : (List<Disposable2>) list) {
            try {
                d.dispose();
            } catch (Throwable ex) {
                AnalyticsTracker.reportError(ex);
                if (errors == null) errors = new ArrayList<>();
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    public boolean add(Disposable2 d) {
        // Once disposed, the incoming item is disposed at once and false is returned, so nothing
        // is ever held after dispose.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList disposables = this.disposables;
                    if (disposables == null) {
                        disposables = new LinkedList();
                        this.disposables = disposables;
                    }
                    disposables.add(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    @Override
    public boolean delete(Disposable2 d) {
        Objects.requireNonNull(d, "Disposable item is null");

        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            LinkedList list = disposables;
            if (list == null || !list.remove(d)) {
                return false;
            }
        }

        return true;
    }
}
