/*
 * Creates a WorkManager worker by class name through reflection, using the constructor that takes
 * a Context and WorkerParameters. A failure to load or construct the class is logged and yields
 * null instead of throwing. A created instance already marked as used is rejected with
 * IllegalStateException.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

public abstract class ListenableWorkerFactory {

    public static final String TAG = Logger4.createTag("WorkerFactory");

    public final ListenableWorker createWorker2(
            Context appContext,
            String workerClassName,
            WorkerParameters workerParameters) {
        // Use reflection
        ListenableWorker instance = null;

        Class<? extends ListenableWorker> clazz = null;
        try {
            String className = workerClassName;

            // asSubclass throws ClassCastException when the class is not a ListenableWorker; that
            // failure is caught and logged like a missing class, leaving clazz null.
            clazz = Class.forName(className).asSubclass(ListenableWorker.class);
        } catch (Throwable throwable) {
            Logger4.getInstance().error(throwable);
        }
        if (clazz != null) {
            try {
                // Needs a constructor with exactly the (Context, WorkerParameters) parameters;
                // other signatures throw, are logged, and leave instance null.
                Constructor<? extends ListenableWorker> constructor =
                        clazz.getDeclaredConstructor(
                                Context.class,
                                WorkerParameters.class);
                instance = constructor.newInstance(
                        appContext,
                        workerParameters);
            } catch (Throwable throwable) {
                Logger4.getInstance().error(throwable);
            }
        }

        // The null check lets failed creation return null quietly, while a worker that already ran
        // is an error.
        if (instance != null && instance.isUsed()) {
            String message = String.format(
                    "WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has "
                            + "already been invoked. createWorker() must always return a new instance of a "
                            + "ListenableWorker."
                    , getClass().getName(),
                    workerClassName);
            throw new IllegalStateException(message);
        }
        return instance;
    }
}
