/*
 * Three-argument function that ignores its first and third arguments and wraps the second, with
 * the stored owner, in a new ThrowableCompletionHandler.
 */
package unnamed;

public final class ChannelSearchFunction extends BaseLambda implements TriFunction
{
    public final CancellableOwner owner;
    
    public ChannelSearchFunction(final CancellableOwner owner) {
        super(3);
        this.owner = owner;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        return new ThrowableCompletionHandler(this.owner, o2);
    }
}
