package unnamed;

import java.util.concurrent.CompletableFuture;

// Links a completable future to a call that is cancelled along with it.
public final class CancellableFuture extends CompletableFuture<Object> {

    public final Call2 cancelTarget;

    public CancellableFuture(Call2 target) {
        super();
        this.cancelTarget = target;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Only cancel(true) cancels the call. cancel(false) cancels just the future.
        if ((mayInterruptIfRunning)) {
            cancelTarget.cancel();
        }
        // The future is marked cancelled in both cases.
        return super.cancel(mayInterruptIfRunning);
    }
}
