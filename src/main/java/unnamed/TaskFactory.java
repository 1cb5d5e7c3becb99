package unnamed;

/**
 * With one abstract method, an implementation can be a lambda or a method reference.
 */
public interface TaskFactory {
	/**
	 * Creates a new {@link Task}.
	 */
	Task createTask(String str, TaskOptions options, TaskTransformer transformer);
}
