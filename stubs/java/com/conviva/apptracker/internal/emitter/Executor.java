// Stand-in for the Conviva app tracker's executor (conviva-android-tracker not served): runs tasks on one single-thread executor and shuts it down.
package com.conviva.apptracker.internal.emitter;

import androidx.core.util.Consumer;

import com.conviva.apptracker.internal.tracker.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class Executor {
    private static final String TAG = "Executor";
    private static ExecutorService singleThreadExecutor;
    private static ExecutorService httpExecutor;
    private static int threadCount = 10;

    private Executor() {
    }

    private static synchronized ExecutorService single() {
        if (singleThreadExecutor == null || singleThreadExecutor.isShutdown()) {
            singleThreadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("ConvivaSingleThread"));
        }
        return singleThreadExecutor;
    }

    /** Runs the task on the tracker's single thread; a failing task is logged under its name. */
    public static void executeSingleThreadExecutor(String name, Runnable task) {
        try {
            single().execute(() -> {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Logger.e(TAG, "Task " + name + " failed: " + e.getMessage());
                }
            });
        } catch (RejectedExecutionException e) {
            Logger.e(TAG, "Task " + name + " rejected: " + e.getMessage());
        }
    }

    /** As above; a failing or rejected task goes to the error callback instead of the log. */
    public static void executeSingleThreadExecutor(String name, Runnable task, Consumer<Throwable> onError) {
        try {
            single().execute(() -> {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    onError.accept(e);
                }
            });
        } catch (RejectedExecutionException e) {
            onError.accept(e);
        }
    }

    /** The pool that network requests run on, named after the caller. */
    public static synchronized ExecutorService getHTTPExecutor(String name) {
        if (httpExecutor == null || httpExecutor.isShutdown()) {
            httpExecutor = Executors.newFixedThreadPool(threadCount, new NamedThreadFactory("ConvivaHttp-" + name));
        }
        return httpExecutor;
    }

    public static int getThreadCount() {
        return threadCount;
    }

    /** Stops taking tasks and hands the executor back, so the caller can await its end. */
    public static synchronized ExecutorService shutdownSingleThreadExecutor() {
        ExecutorService executor = single();
        executor.shutdown();
        return executor;
    }

    public static void shutdownScheduledThreadPoolExecutor() {
        // Scheduled timers run on their own manager's pool, which stops with its timers.
    }
}
