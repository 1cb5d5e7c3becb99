/*
 * Forwards cancellation of an owner job to a child job. Invoking it with a Throwable calls
 * onCancelled, which passes the owner from getOwnerJob to the child's onParentCancelled.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ContinuationCancelHandler extends CancellationNode implements ParentLink {

    public ContinuationCancelHandler(ParentCancellable job) {
        this.job = job;
    }

    // Cancellation exceptions are always accepted; other failures try to cancel the owning job.
    @Override
    public final boolean isCancellation(Throwable throwable) {

        JobCore youDied = getOwnerJob();
        // handlesFailures is asked only after tryCancel returns true, because of the
        // short-circuiting &&.
        return (throwable instanceof CancellationException || (youDied.tryCancel(throwable) && youDied.handlesFailures()));
    }


    @Override
    public final Object invoke(Object p1) {

        onCancelled((Throwable) p1);
        return k03.a;
    }


    @Override
    public final void onCancelled(Throwable cause) {
        job.onParentCancelled(getOwnerJob());
    }


    public final ParentCancellable job;
}
