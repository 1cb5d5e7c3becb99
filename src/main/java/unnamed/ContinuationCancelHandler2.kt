/*
 * Cancels a cancellable continuation once its parent job starts cancelling, always using the job's
 * own cancellation exception as the cause. For a reusable continuation, it first settles the
 * reusable slot in a compare-and-set loop.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.JobCancellingNode
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.REUSABLE_CLAIMED

class ContinuationCancelHandler2(
    private val continuation: CancellableContinuationImpl<*>
): JobCancellingNode() {
    override fun invoke(cause: Throwable?) {
        // The cause argument is ignored, so the continuation is cancelled with the job's
        // exception.
        val parentCause = job.getCancellationException()

        if (continuation.isReusable()) {
            val dispatched = continuation.delegate as DispatchedContinuation<*>
            val reusable = dispatched._reusableCancellableContinuation

            // A claimed or already cancelled reusable continuation keeps the cancellation for later
            while (true) {
                val state = reusable.value
                if (state == REUSABLE_CLAIMED) {
                    if (reusable.compareAndSet(REUSABLE_CLAIMED, parentCause)) return
                } else if (state is Throwable) {
                    return
                } else if (reusable.compareAndSet(state, null)) {
                    break
                }
            }
        }

        continuation.cancel(parentCause)
        continuation.detachChildIfNonResuable()
    }
}
