package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.conviva.apptracker.internal.emitter.Executor;

/**
 * Forwards listener and exception handler callbacks together with a stored value and flag.
 */
public final class ForwardingCallback implements ListenerSet.Event<AnalyticsListener>, Executor.ExceptionHandler {

    /**
     * Its runtime type depends on the role: EventTime for invoke, String for handle. Any other use
     * throws ClassCastException.
     */
    public final Object target;

    public final boolean success;

    public ForwardingCallback(
            boolean success,
            Object target
    ) {
        this.success = success;
        this.target = target;
    }

    /**
     * Sets the same fields as the other constructor, with the arguments in the other order.
     */
    public ForwardingCallback(
            AnalyticsListener.EventTime target,
            boolean success
    ) {
        this.target = target;
        this.success = success;
    }

    @Override
    public final void invoke(AnalyticsListener it2) {
        AnalyticsListener.EventTime arg1 = (AnalyticsListener.EventTime) target;
        boolean arg2 = success;
        // The old and new loading callbacks both get the same value, in this order.
        it2.onLoadingChanged(arg1, arg2);
        it2.onIsLoadingChanged(arg1, arg2);
    }

    @Override
    public final void handle(Throwable th) {
        Executor.d(success, (String) target, th);
    }
}
