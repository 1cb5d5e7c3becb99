/*
 * A one-argument callback that, given a Throwable, cancels the owner's work for the stored token
 * and returns the unit value.
 */
package unnamed;

public final class ThrowableCompletionHandler extends Lambda implements UnaryFunction {

    public final CancellableOwner owner;
    public final Object token;

    public ThrowableCompletionHandler (CancellableOwner owner, Object token) {
        super(1);
        this.owner = owner;
        this.token = token;
    }

    @Override
    public final Object invoke (Object obj) {
        // A non-Throwable argument throws ClassCastException here, before any cancel happens.
        Throwable cause = (Throwable) obj;
        this.owner.cancel(this.token);
        return UnitValue.instance;
    }
}
