/*
 * Makes add and poll of BoundedQueue mutually exclusive by running both under one lock object per
 * instance; inherited methods not overridden here take no lock.
 */
package unnamed;

public final class SynchronizedBoundedQueue<T> extends BoundedQueue<T> {
    public final Object lock = new Object();

    public SynchronizedBoundedQueue(int capacity) {
        super(capacity);
    }

    @Override
    public final boolean add(T element) {
        synchronized (this.lock) {
            return super.add(element);
        }
    }

    @Override
    public final T poll() {
        synchronized (this.lock) {
            return (T) super.poll();
        }
    }
}
