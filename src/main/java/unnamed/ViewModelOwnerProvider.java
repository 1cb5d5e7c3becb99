/*
 * Wraps another zero-argument function and returns its result cast to SharedViewModel, throwing
 * ClassCastException if the result has another type.
 */
package unnamed;

public final class ViewModelOwnerProvider extends Lambda implements Function0 {

    public final Function0 provider;

    @Override
    public final Object invoke() {
        return (SharedViewModel) this.provider.invoke();
    }

    public ViewModelOwnerProvider(Function0 func) {
        super(0);
        this.provider = func;
    }
}
