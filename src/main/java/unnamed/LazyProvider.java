/*
 * Produces a value from source according to kind. Kinds 0 and 1 return source cast, kind 2 returns
 * its A field, and any other kind treats source as a Class.
 */
package unnamed;

public final class LazyProvider implements ListSupplier {
    public final Object source;
    public final int kind;

    public LazyProvider(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override // unnamed.ListSupplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (androidx.media3.exoplayer.i) this.source;
            case 1:
                return (androidx.media3.exoplayer.source.i.a) this.source;
            case 2:
                return ((androidx.media3.exoplayer.h) this.source).A;
            // Builds a new instance through the no-argument constructor on every call, wrapping
            // any reflection failure in IllegalStateException.
            default:
                try {
                    return (androidx.media3.exoplayer.source.i.a) ((Class) this.source).getConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
