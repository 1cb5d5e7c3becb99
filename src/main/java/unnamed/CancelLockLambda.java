/*
 * When invoked with a Throwable, which it casts but does not otherwise use, it first stores the
 * waiter's lockOwner in the owner's LOCK_OWNER field. It then calls unlock with that same
 * lockOwner and returns Unit.
 */
package unnamed;

public final class CancelLockLambda extends Lambda implements UnaryFunction {
   public final CancellableOwner owner;
   public final CancellableOwner.LockWaiter waiter;

   public CancelLockLambda(CancellableOwner $outer, CancellableOwner.LockWaiter $captured_local_variable$1) {
      super(1);
      this.owner = $outer;
      this.waiter = $captured_local_variable$1;
   }

   @Override
   public final Object invoke(Object th) {
      Throwable cause = (Throwable)th;
      CancellableOwner.LOCK_OWNER.set(this.owner, this.waiter.lockOwner);
      this.owner.unlock(this.waiter.lockOwner);
      return Unit.INSTANCE;
   }
}
