/*
 * Moves the events buffered per key into persistent storage: under the EventStore class lock it
 * loads the stored events, appends each key's taken events and saves once.
 */
package unnamed;

import java.util.HashMap;

public final class CacheFlushTask implements Runnable {

    @Override
    public final void run() {
        ServiceResolver delegateInstance = EventQueue.buffers;
        synchronized (EventStore.class) {
            StoredEvents cacheFetcher = EventStore.load();
            for (AppKey appKeys : delegateInstance.getKeys()) {
                EventBuffer instance = null;
                synchronized (delegateInstance) {
                    // Reads the map under the resolver's own lock, the monitor its synchronized
                    // methods also use.
                    instance = (EventBuffer) (((HashMap<AppKey, EventBuffer>) delegateInstance.delegate).get(appKeys));
                }
                cacheFetcher.addAll(appKeys, instance.takeEvents());
            }
            EventStore.save(cacheFetcher);
        }
        // Replaces buffers with a new mode-2 resolver, whose delegate is an empty HashMap.
        EventQueue.buffers = new ServiceResolver(2);
    }
}
