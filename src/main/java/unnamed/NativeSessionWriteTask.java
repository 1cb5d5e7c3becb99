/*
 * Holds four captured values for one of two separate jobs, picked by the constructor. As a guarded
 * task, execute marks events sent and schedules the next run in an uploader's store. As a deferred
 * handler, handle passes two strings, a timestamp, session data and the given component to the
 * Crashlytics proxy. The fields are typed Object so both shapes fit, and calling the method that
 * does not match the constructor used fails with ClassCastException.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;

public final class NativeSessionWriteTask implements SyncGuard.GuardedTask, DeferredValue.Handler {
    public final Object target, events;

    public final Object sessionData;
    public final long timestamp;

    @Override
    public final Object execute() {
        EventUploader manager = (EventUploader) this.target;
        Iterable events = (Iterable) this.events;
        ItemView sessionData = (ItemView) this.sessionData;
        long timestamp = this.timestamp;
        // Events are marked sent before the next run is scheduled.
        manager.eventStore.markSent(events);
        // The stored timestamp acts as an offset from the clock's current time: now 1000 and
        // timestamp 500 schedule the next run at 1500.
        manager.eventStore.scheduleNext(sessionData, manager.clock.now() + timestamp);
        return null;
    }

    public NativeSessionWriteTask(EventUploader target, Iterable events, ItemView sessionData, long timestamp) {
        this.target = target;
        this.events = events;
        this.sessionData = sessionData;
        this.timestamp = timestamp;
    }

    public NativeSessionWriteTask(String target, String events, long timestamp, StaticSessionData sessionData) {
        this.target = target;
        this.events = events;
        this.timestamp = timestamp;
        this.sessionData = sessionData;
    }

    @Override
    public final void handle(ComponentProvider eventType) {
        CrashlyticsNativeComponentDeferredProxy.b((String) this.target, (String) this.events, this.timestamp, (StaticSessionData) this.sessionData, eventType);
    }
}
