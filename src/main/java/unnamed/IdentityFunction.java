/*
 * Function that returns its argument unchanged; INSTANCE gives callers one shared object to reuse.
 */
package unnamed;

public final class IdentityFunction extends Lambda<Object> implements UnaryFunction<Object, Object> {
    public static final IdentityFunction INSTANCE = new IdentityFunction();

    public IdentityFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object arg) {
        return arg;
    }
}
