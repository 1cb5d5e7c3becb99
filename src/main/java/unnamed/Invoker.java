package unnamed;

/**
 * Runs a {@link Task2} and returns its result.
 */
public interface Invoker {
  /**
   * A single abstract method, so a lambda can supply the task.
   */
  interface Task2<T> {
    T execute();
  }

  <T> T call(Task2<T> method);
}
