/*
 * Combines TaskExecutor and TaskSource, adding offer, remove and isEmpty for Runnable tasks.
 */
package unnamed;

public interface TaskQueue extends TaskExecutor, TaskSource {
	boolean offer(final Runnable task);

	boolean remove(final Runnable task);

	boolean isEmpty();
}
