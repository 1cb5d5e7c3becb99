/*
 * Two static helpers for reactive error handling. One obtains a scheduler from a callable; the
 * other reports an error that cannot be delivered to a subscriber.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ErrorHandlers {

    public static Scheduler2 callScheduler(Callable<Scheduler2> handler) {
        try {
            // Any throwable from the callable is passed to ExceptionHelper.wrapOrThrow, and what
            // it returns is thrown. This includes the NullPointerException raised for a null
            // result.
            return Objects.requireNonNull(handler.call(), "Scheduler Callable result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    public static void reportUndeliverable(Throwable error) {
        Throwable e = error;
        // A null error is replaced by a NullPointerException, so a throwable is always reported.
        if (error == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            boolean b;
            // These six types are reported unchanged. Any other throwable, for example an
            // IOException, is first wrapped in UndeliverableException.
            if (!(e instanceof OnErrorNotImplementedException) && !(e instanceof MissingBackpressureException) && !(e instanceof IllegalStateException) && !(e instanceof NullPointerException) && !(e instanceof IllegalArgumentException) && !(e instanceof CompositeException)) {
                b = false;
            } else {
                b = true;
            }

            if (!b) {
                e = new UndeliverableException(e);
            }
        }

        e.printStackTrace();

        Thread myThread = Thread.currentThread();
        // After printing, the error goes to the current thread's uncaught exception handler.
        myThread.getUncaughtExceptionHandler().uncaughtException(myThread, e);
    }


}
