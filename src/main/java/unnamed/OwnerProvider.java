/*
 * Nullary function that calls the wrapped initializer and returns its result cast to
 * SharedViewModel, so a result of another type throws.
 */
package unnamed;

public final class OwnerProvider extends LambdaBase implements NullaryFunction {
    public final NullaryFunction initializer;

    public OwnerProvider(NullaryFunction initializer) {
        super(0);
        this.initializer = initializer;
    }

    @Override
    public final Object invoke() {
        return (SharedViewModel) this.initializer.invoke();
    }
}
