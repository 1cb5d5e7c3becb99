package unnamed;

/**
 * Callback invoked with the task handle once that task completes.
 */
public interface CompletionListener<TResult> {
    void onComplete(TaskHandle<TResult> task);
}
