/*
 * Accepts requests and places each on one of two priority queues, cache or network, depending on
 * whether the request may be served from cache. Each added request is linked back to this queue,
 * kept in a shared set of current requests and stamped with a sequence number. Results are set up
 * for delivery on the main thread through a handler on the main looper. Finished-request listeners
 * are called from notifyFinished.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {

    public EventSink eventSink;
    public final AtomicInteger sequenceGenerator;
    public final HashSet currentRequests;
    public final PriorityBlockingQueue<RequestPriority<?>> cacheQueue;
    public final PriorityBlockingQueue<RequestPriority<?>> networkQueue;
    public final ArrayList waitingRequests;
    public final ArrayList requestFinishedListeners;
    public final RequestNetwork network;
    public final RequestCache cache;
    public final RequestDispatcher[] dispatchers;
    public final ResultDelivery delivery;

    public RequestQueue(RequestNetwork network, RequestCache cache) {
        MainThreadDelivery mainThreadDelivery = new MainThreadDelivery(new Handler(Looper.getMainLooper()));
        this.sequenceGenerator = new AtomicInteger();
        this.currentRequests = new HashSet<>();
        this.cacheQueue = new PriorityBlockingQueue<>();
        this.networkQueue = new PriorityBlockingQueue<>();
        this.waitingRequests = new ArrayList<>();
        this.requestFinishedListeners = new ArrayList<>();
        this.network = network;
        this.cache = cache;
        this.dispatchers = new RequestDispatcher[4];
        this.delivery = mainThreadDelivery;
    }

    public final <T> RequestPriority<T> add(RequestPriority<T> request) {
        request.requestQueue = this;
        synchronized (this.currentRequests) {
            // The set is a plain HashSet shared across callers of add, so writes to it are made
            // under its own lock.
            this.currentRequests.add(request);
        }

        // The counter starts at 0 and is incremented atomically, so the first request added gets 1
        // and concurrent adds never share a number.
        request.sequence = this.sequenceGenerator.incrementAndGet();
        request.addMarker("add-to-queue");
        // Sends the queued event (0), which no finished-listener hears.
        this.notifyFinished(request, 0);
        // Requests that skip the cache go straight to the network queue.
        if (!request.shouldCache) {
            this.networkQueue.add(request);
        } else {
            this.cacheQueue.add(request);
        }

        return request;
    }

    /**
     * Listeners hear only the finished event (5). They run while the list's lock is held. A
     * listener that adds or removes listeners from inside the callback will get a
     * ConcurrentModificationException.
     */
    public final void notifyFinished(RequestPriority<?> request, int event) {
        if (event != 5) {
            return;
        }
        synchronized (this.requestFinishedListeners) {
            for (RequestFinishedListener listener : (ArrayList<RequestFinishedListener>) this.requestFinishedListeners) {
                listener.onRequestFinished();
            }
        }
    }

    /**
     * The callback receives no arguments, so a listener learns that some request finished but not
     * which one.
     */
    public interface RequestFinishedListener {
        void onRequestFinished();
    }

    @Deprecated
    public interface RequestCallback<T> {
        void onComplete();
    }
}
