/*
 * Holds a Runnable in a ReferenceHolder. toString reports the runnable and disposed as true once
 * the held reference is null.
 */
package unnamed;

public final class RunnableDisposable extends ReferenceHolder<Runnable> {
    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final String toString() {
        StringBuilder append = CommonUtils.newBuilder("RunnableDisposable(disposed=").append(get() == null);
        append.append(", ");
        append.append(get());
        append.append(")");
        return append.toString();
    }
}
