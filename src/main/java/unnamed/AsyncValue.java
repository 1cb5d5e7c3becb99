/*
 * Starts computing a value on the Facebook SDK executor as soon as it is constructed and stores it
 * in value. readyLatch counts down when the callable finishes, even if it throws, so waiters on
 * the latch are always released; a throw leaves value null.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

public final class AsyncValue<T> {
    public T value;

    public CountDownLatch readyLatch = new CountDownLatch(1);

    public AsyncValue(final Callable<T> callable) {
        com.facebook.FacebookSdk.getExecutor().execute(new FutureTask<Void>(new Callable<Void>() {
            @Override
            public final Void call() throws Exception {
                try {
                    AsyncValue.this.value = callable.call();
                } finally {
                    AsyncValue.this.readyLatch.countDown();
                }
                return null;
            }
        }));
    }
}
