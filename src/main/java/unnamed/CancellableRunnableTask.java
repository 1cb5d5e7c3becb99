/*
 * Wraps a Runnable for an executor and tracks three atomic slots: the owning TaskParent, the
 * Future returned on submission, and the thread now running it. Identity-compared sentinel objects
 * in these slots record that the task finished, was detached from its parent, or was cancelled
 * with or without interrupt. setFuture, dispose and run may race in any order, and each moves a
 * slot only by compareAndSet, so whichever comes first decides. For example, a dispose before
 * setFuture leaves a cancel marker, and setFuture then cancels the future at once.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class CancellableRunnableTask extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, Disposable2 {
	private static final long serialVersionUID = -6120223772001106981L;
	public static final Object PARENT_DONE = new Object();
	public static final Object CANCEL_FALSE = new Object();
	public static final Object CANCEL_TRUE = new Object();
	public static final Object FINISHED = new Object();
	/**
	 * Indices into the three-slot array that super(3) allocates.
	 */
	private static final int CURRENT = 2;
	private static final int FUTURE = 1;
	private static final int PARENT = 0;
	public final Runnable task;

	public CancellableRunnableTask(Runnable task, TaskParent parent) {
		super(3);
		this.task = task;
		lazySet(PARENT, parent);
	}

	/**
	 * Installs the future unless the task already finished. If a cancel marker is present, the
	 * future is cancelled with the recorded interrupt flag instead. A lost race retries.
	 */
	public final void setFuture(Future<?> future) {
		Object state;
		do {
			state = get(FUTURE);
			if (state == FINISHED) {
				break;
			}

			if (state == CANCEL_FALSE) {
				future.cancel(false);
				break;
			} else if (state == CANCEL_TRUE) {
				future.cancel(true);
				return;
			}
		} while (!compareAndSet(FUTURE, state, future));
	}

	@Override
	public final void dispose() {
		Object status;
		boolean mayInterruptIfRunning;

		while (true) {
			Object current = get(FUTURE);
			if (current == FINISHED) {
				break;
			}
			else if (current == CANCEL_FALSE) {
				break;
			}
			else if (current == CANCEL_TRUE) {
				break;
			}

			// Interrupt is requested only when dispose is called from a thread other than the one
			// running the task, so a task that disposes itself is not interrupted.
			mayInterruptIfRunning = (get(CURRENT) != Thread.currentThread());
			if (mayInterruptIfRunning) {
				status = CANCEL_TRUE;
			} else {
				status = CANCEL_FALSE;
			}
			if (!compareAndSet(FUTURE, current, status)) {
				continue;
			}
			// Null means no future is set yet. The marker left in the slot makes a later setFuture
			// cancel it.
			if (current != null) {
				((Future<?>) current).cancel(mayInterruptIfRunning);
			}
			break;
		}

		// The parent is detached at most once: whichever of dispose or run swaps the parent slot
		// first is the one that calls remove.
		while (true) {
			Object current = get(PARENT);
			if (current != FINISHED) {
				Object status2 = PARENT_DONE;
				if (current == status2) {
					return;
				}
				else if (current == null) {
					return;
				}
				else if (compareAndSet(PARENT, current, status2)) {
					((TaskParent) current).remove(this);
					return;
				}
			} else {
				return;
			}
		}
	}

	@Override
	public final void run() {
		lazySet(CURRENT, Thread.currentThread());
		try {
			task.run();
		} catch (Throwable error) {
			try {
				ErrorHandlers.reportUndeliverable(error);
			} catch (Throwable failure) {
				// If reporting itself throws, the same cleanup as a normal finish runs before the
				// rethrow, so the slots are settled either way.
				lazySet(CURRENT, null);
				Object current = get(PARENT);
				if (current != PARENT_DONE) {
					if (compareAndSet(PARENT, current, FINISHED) && current != null) {
						((TaskParent) current).remove(this);
					}
				}
				do {
					current = get(FUTURE);
					if (current == CANCEL_FALSE) {
						break;
					}
					else if (current == CANCEL_TRUE) {
						break;
					}
				} while (!compareAndSet(FUTURE, current, FINISHED));
				throw failure;
			}
		}

		lazySet(CURRENT, null);
		Object current = get(PARENT);
		if (current != PARENT_DONE) {
			if (compareAndSet(PARENT, current, FINISHED) && current != null) {
				((TaskParent) current).remove(this);
			}
		}

		// Cancel markers are left in place. Otherwise the slot becomes FINISHED, which turns a
		// later setFuture or dispose into a no-op.
		do {
			current = get(FUTURE);
			if (current == CANCEL_FALSE) {
				break;
			}
			else if (current == CANCEL_TRUE) {
				break;
			}
		} while (!compareAndSet(FUTURE, current, FINISHED));
	}

	/**
	 * Runs the task as a Callable, always returning null.
	 */
	@Override
	public final Object call() {
		run();
		return null;
	}
}
