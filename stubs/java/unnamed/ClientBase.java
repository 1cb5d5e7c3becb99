// Stand-in for the Prirono stream client's base (not served): its work runs in order on one dispatcher thread.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClientBase {
    public final Dispatcher dispatcher = new Dispatcher();

    public static final class Dispatcher {
        public final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void enqueue(Runnable task) {
            executor.execute(task);
        }
    }
}
