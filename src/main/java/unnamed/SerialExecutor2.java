package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs submitted tasks one at a time on the delegate, in submission order.
 */
public final class SerialExecutor2 implements Executor {
	// Runnable currently being executed
	public volatile Runnable active;
	public final Executor delegate;
	// Tasks that have not yet been run.
	public final ArrayDeque<SerialTask> tasks;
	public final Object lock;

	public SerialExecutor2(Executor executor) {
		this.delegate = executor;
		tasks = new ArrayDeque();
		this.lock = new Object();
	}

	/**
	 * Schedules the next task to run.
	 */
	public void scheduleNext() {
		synchronized(lock) {
			// poll gives null on an empty queue, and clearing active lets the next execute start
			// at once.
			active = tasks.poll();
			Runnable scheduledRunnable = active;
			if(scheduledRunnable != null)
				delegate.execute(scheduledRunnable);
		}
	}

	/**
	 * @param command The {@code Runnable} instance to execute.
	 */
	@Override
	public void execute(final Runnable command) {
		synchronized(lock) {
			tasks.add(new SerialTask(this, command));
			// A task is started here only when none is active; otherwise the finishing task
			// schedules the next one.
			if(active == null)
				scheduleNext();
		}
	}

	/**
	 * Runs a task and then schedules the next one, even if the task throws.
	 */
	public static final class SerialTask implements Runnable {
		public final SerialExecutor2 executor;
		public final Runnable runnable;

		public SerialTask(SerialExecutor2 executor, Runnable runnable) {
			this.executor = executor;
			this.runnable = runnable;
		}

		@Override
		public void run() {
			try {
				runnable.run();
			} finally {
				executor.scheduleNext();
			}
		}
	}
}
