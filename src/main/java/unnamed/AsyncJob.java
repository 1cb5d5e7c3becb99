/*
 * Defines a job that can be started, checked for activity, cancelled with a CancellationException,
 * linked to child tasks and given completion handlers; as an ExecContext entry it is looked up by
 * the singleton Key.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface AsyncJob extends ExecContext.Entry {
    int KEY_ID = 0;

    public static final class JobDefaults {

        /**
         * Bit 1 of i forces invokeImmediately to false. Bit 2 of i forces onCancelling to true;
         * obj is ignored.
         */
        public static CompletionHandle invokeOnCompletion(AsyncJob job, boolean z, boolean z2, UnaryFunction unaryFunction, int i, Object obj) {
            if ((i & 1) != 0) {
                z = false;
            }
            if ((i & 2) != 0) {
                z2 = true;
            }
            // Delegates to the three-argument form after the flags are applied, so with i = 3 the
            // call becomes invokeOnCompletion(false, true, handler).
            return job.invokeOnCompletion(z, z2, unaryFunction);
        }
    }

    public static final class Key implements ExecContext.EntryKey<AsyncJob> {
        public static final Key INSTANCE = new Key();
    }

    CompletionHandle invokeOnCompletion(boolean invokeImmediately, boolean onCancelling, UnaryFunction<? super Throwable, Unit> handler);

    CancellationException getCancellationException();

    boolean start();

    ChildAttachment attachChild(ChildTaskRef child);

    boolean isActive();

    void cancelInternal(CancellationException cause);
}
