/*
 * Wraps a qn0 and, each time it is invoked, calls it and returns its result cast to j53.
 */
package unnamed;

public final class OwnerLambdaProvider extends a41 implements qn0 {
    public final qn0 val$provider;

    public OwnerLambdaProvider(qn0 provider) {
        super(0);
        this.val$provider = provider;
    }

    @Override
    public final Object invoke() {
        return (j53) this.val$provider.invoke();
    }
}
