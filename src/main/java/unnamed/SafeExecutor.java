/*
 * Executor decorator that passes each command to a delegate, wrapped so that any Exception it
 * throws is logged under the Executor tag instead of escaping on the delegate's thread.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;

public final class SafeExecutor implements Executor {

    public final Executor delegate;

    public SafeExecutor(final Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void execute(final Runnable command) {
        this.delegate.execute(new GuardedRunnable(command));
    }

    public static final class GuardedRunnable implements Runnable {
        public final Runnable task;

        public GuardedRunnable(final Runnable task) {
            this.task = task;
        }

        @Override
        public final void run() {
            try {
                this.task.run();
            } catch (Exception e) {
                TransportLogger.checkErrorLoggable("Executor");
                Log.e(TransportLogger.getLogTag("Executor"), "Background execution failure.", e);
            }
        }
    }
}
