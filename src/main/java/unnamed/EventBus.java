/*
 * Event bus that records callbacks with the executor each should run on, and dispatches queued
 * events to them. Every subscription is stored under the single key Assertions2.class, so each
 * callback receives every event. drainPendingEvents hands the pending queue out once by swapping
 * it to null. Each event in it then goes to every subscriber through that subscriber's executor.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class EventBus implements Subscriber, Publisher {

    /**
     * Non-null until the first drain; while non-null, events are kept here instead of being
     * dispatched.
     */
    private Queue<Event<?>> pendingEvents = new ArrayDeque<>();

    private final Executor defaultExecutor;
    /**
     * Read and written under the lock. The inner ConcurrentHashMap lets dispatch iterate its
     * entries outside the lock while subscribe adds to it.
     */
    private final Map<Class<?>, ConcurrentHashMap<ResultCallback<Object>, Executor>> handlerMap = new HashMap<>();

    public EventBus(Executor defaultExecutor) {
        this.defaultExecutor = defaultExecutor;
    }

    @Override
    public final void subscribe(Executor executor, ResultCallback callback) {
        synchronized (this) {
            // A null callback or executor throws before anything is stored. Subscribing the same
            // callback again replaces its executor.
            Objects.requireNonNull(callback);
            Objects.requireNonNull(executor);

            if (!handlerMap.containsKey(Assertions2.class)) {
                ConcurrentHashMap<ResultCallback<Object>, Executor> handlers = new ConcurrentHashMap<>();
                handlerMap.put(Assertions2.class, handlers);
            }

            this.handlerMap.get(Assertions2.class).put(callback, executor);
        }
    }

    public final void drainPendingEvents() {
        Collection<Event<?>> queue;
        synchronized (this) {
            // The queue is taken and nulled under the lock, so only the first call dispatches
            // anything; later calls find null and return.
            Collection<Event<?>> oldEvents = pendingEvents;
            if (oldEvents != null) {
                pendingEvents = null;
                queue = oldEvents;
            } else {
                queue = null;
            }
        }

        if (queue != null) {
            for (Event<?> event : queue) {
                Objects.requireNonNull(event);

                boolean added = false;
                synchronized (this) {
                    // If pendingEvents is non-null again, the event is queued there instead of
                    // being dispatched.
                    Queue<Event<?>> events = pendingEvents;
                    if (events != null) {
                        events.add(event);
                        added = true;
                    }
                }

                if (!added) {
                    Set<Map.Entry<ResultCallback<Object>, Executor>> executorEntrySet;
                    synchronized (this) {
                        Map<ResultCallback<Object>, Executor> eventHandlers = handlerMap.get(Assertions2.class);
                        // With no subscribers the set is empty, and the event is dropped.
                        executorEntrySet = eventHandlers == null ? Collections.emptySet() : eventHandlers.entrySet();
                    }
                    for (Map.Entry<ResultCallback<Object>, Executor> entry : executorEntrySet) {
                        // Each callback's executor runs an ActionRunnable2 that carries the
                        // subscriber entry and the event.
                        entry.getValue().execute(new ActionRunnable2(
                                entry, event, 20));
                    }
                }
            }
        }
    }

    @Override
    public final void subscribeDefault(ResultCallback callback) {
        // Uses the executor given to the constructor.
        subscribe(defaultExecutor, callback);
    }
}
