/*
 * A three-argument function that ignores its arguments and always returns null, shared through the
 * single INSTANCE.
 */
package unnamed;

public final class NullTripleFunction extends Lambda implements Function3 {
    public static final NullTripleFunction INSTANCE = new NullTripleFunction();

    public NullTripleFunction() {
        // Passes 3 as the arity to Lambda, matching the three parameters of invoke.
        super(3);
    }
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return null;
    }
}
