/*
 * Shared stateless function returning its argument when it is a SafeCastBase and null otherwise.
 */
package unnamed;

public final class SafeCastFunction
extends LambdaBase
implements UnaryFunction {
    public static final SafeCastFunction INSTANCE = new SafeCastFunction();

    @Override
    public final Object invoke(Object object) {
        // A non-null argument that is not a ContextSet.Element throws ClassCastException.
        ContextSet.Element element = (ContextSet.Element) object;
        return element instanceof SafeCastBase ? (SafeCastBase) element : null;
    }

    public SafeCastFunction() {
        super(1);
    }
}
