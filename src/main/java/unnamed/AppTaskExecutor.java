/*
 * Lazily creates one shared executor object that forwards main-thread posts and disk I/O work to
 * its active TaskExecutorImpl, which starts as the default instance built in the constructor. The
 * two static Executor fields look up the singleton on every execute call, so callers can hold them
 * before getInstance has ever run.
 */
package unnamed;

import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class AppTaskExecutor extends TaskExecutorBase {
	public static volatile AppTaskExecutor instance;
	public TaskExecutorImpl defaultTaskExecutor;
	public TaskExecutorImpl activeTaskExecutor;

	public static AppTaskExecutor getInstance() {
		// Double-checked locking: the volatile field lets the unlocked read return quickly once
		// the instance exists, and the second check inside the lock stops two racing threads from
		// each building one.
		if (instance != null) {
			return instance;
		}
		synchronized (AppTaskExecutor.class) {
			if (instance == null) {
				instance = new AppTaskExecutor();
			}
		}
		return instance;
	}

	public final boolean isMainThread() {
		Objects.requireNonNull(activeTaskExecutor);
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	public AppTaskExecutor() {
		defaultTaskExecutor = new TaskExecutorImpl();
		activeTaskExecutor = defaultTaskExecutor;
	}

	public final void postToMainThread(Runnable runnable) {
		activeTaskExecutor.postToMainThread(runnable);
	}

	public final static Executor mainThreadExecutor = new Executor() {
		@Override
		public void execute(Runnable command) {
			getInstance().postToMainThread(command);
		}
	};

	public final static Executor ioExecutor = new Executor() {
		@Override
		public void execute(Runnable command) {
			getInstance().activeTaskExecutor.diskIoExecutor.execute(command);
		}
	};
}
