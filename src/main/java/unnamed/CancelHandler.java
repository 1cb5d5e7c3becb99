/*
 * On invoke, casts the argument to a Throwable, asks the owner to release the lock owner recorded
 * on the target waiter, and returns k03.a.
 */
package unnamed;

public final class CancelHandler extends a41 implements UnaryFunction {
    public final CancellableOwner owner;
    public final CancellableOwner.LockWaiter target;


    public CancelHandler(CancellableOwner owner, CancellableOwner.LockWaiter target)
    {
        super(1);
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        Throwable cause = (Throwable)argument;
        this.owner.release(this.target.lockOwner);
        return k03.a;
    }
}
