/*
 * Immutable holder of five values: a result, a cancel handler, a cancellation callback, an
 * idempotent-resume token and a cancel cause. Two constructors fill it, and one of them takes a
 * bit mask that nulls selected arguments. copy builds a new instance that mixes another instance's
 * fields with new ones under a mask. equals and hashCode cover all five fields, nulls included, so
 * instances with equal fields are interchangeable as keys.
 */
package unnamed;

import java.util.Objects;
import kotlin.Unit;
import kotlinx.coroutines.CancelHandler;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedContinuation {
    public final Object result;
    public final CancelHandler cancelHandler;
    public final UnaryFunction<Throwable, Unit> onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(Object result, CancelHandler cancelHandler, UnaryFunction<? super Throwable, Unit> onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        // The unchecked cast narrows the wildcard parameter to the stored field type and does no
        // conversion at run time.
        this.onCancellation = (UnaryFunction<Throwable, Unit>) onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    @Override
    public final String toString() {
        return CommonUtils.newBuilder("CompletedContinuation(result=").append(result).append(", cancelHandler=").append(cancelHandler)
                .append(", onCancellation=").append(onCancellation).append(", idempotentResume=").append(idempotentResume).append(", cancelCause=")
                .append(cancelCause).append(')').toString();
    }

    // bits set in mask replace the matching argument with null
    public CompletedContinuation(Object result, CancelHandler handler, UnaryFunction onCancel, Throwable cause, int mask) {
        // Mask bits are 2 for the handler, 4 for the callback and 0x10 for the cause; for example,
        // mask 6 stores a null handler and a null callback but keeps the cause. The result is
        // never masked, and idempotentResume is always null here.
        CancelHandler keptHandler = (mask & 2) != 0 ? null : handler;
        UnaryFunction keptOnCancel = (mask & 4) != 0 ? null : onCancel;
        Throwable keptCause = (mask & 0x10) != 0 ? null : cause;
        this.result = result;
        this.cancelHandler = keptHandler;
        this.onCancellation = keptOnCancel;
        this.idempotentResume = null;
        this.cancelCause = keptCause;
    }

    // bits set in mask keep the value of the given instance
    public static CompletedContinuation copy(CompletedContinuation completed, CancelHandler cancelHandler, Throwable cancelCause, int mask) {
        // A cleared bit takes the argument for the handler (2) and the cause (0x10), but null for
        // the result (1), the callback (4) and the token (8). For example, mask 0x1D keeps every
        // field except the handler, which comes from cancelHandler.
        Object result = (mask & 1) != 0 ? completed.result : null;
        CancelHandler handler = (mask & 2) != 0 ? completed.cancelHandler : cancelHandler;
        UnaryFunction onCancel = (mask & 4) != 0 ? completed.onCancellation : null;
        Object idempotent = (mask & 8) != 0 ? completed.idempotentResume : null;
        Throwable cause = (mask & 0x10) != 0 ? completed.cancelCause : cancelCause;
        Objects.requireNonNull(completed);
        return new CompletedContinuation(result, handler, onCancel, idempotent, cause);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation other = (CompletedContinuation) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals on the left
        // value.
        if (!Intrinsics.areEqual(result, other.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(cancelHandler, other.cancelHandler)) {
            return false;
        }
        if (!Intrinsics.areEqual(onCancellation, other.onCancellation)) {
            return false;
        }
        if (!Intrinsics.areEqual(idempotentResume, other.idempotentResume)) {
            return false;
        }
        if (!Intrinsics.areEqual(cancelCause, other.cancelCause)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        // Folds the fields with a multiplier of 31, in the same order equals checks them, counting
        // null as 0, so equal instances hash alike.
        int h = (result == null ? 0 : result.hashCode()) * 31;
        CancelHandler handler = this.cancelHandler;
        int h1 = (h + (handler == null ? 0 : handler.hashCode())) * 31;
        UnaryFunction<Throwable, Unit> onCancel = this.onCancellation;
        int h2 = (h1 + (onCancel == null ? 0 : onCancel.hashCode())) * 31;
        Object idempotent = this.idempotentResume;
        int h3 = (h2 + (idempotent == null ? 0 : idempotent.hashCode())) * 31;
        Throwable cause = this.cancelCause;
        return h3 + (cause != null ? cause.hashCode() : 0);
    }
}
