/*
 * Supplier whose kind picks what it builds: 0 gives a LocalDataSourceFactory for the context, and
 * any other value builds a u10 from parameters made through the u10.d.a builder and a new o3.b.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements ListSupplier {
    public final int kind;
    public final Context context;

    public ServiceFactory(Context context2, int i) {
        this.kind = i;
        this.context = context2;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new LocalDataSourceFactory(this.context);
            default:
                Context context2 = this.context;
                Object parameters = u10.k;
                o3.b bVar = new o3.b();
                u10.d trackSelectorParameters = u10.d.U;
                u10.d.a builder = new u10.d.a(context2);
                u10.d builtParameters = new u10.d(builder);
                return new u10(builtParameters, bVar, context2);
        }
    }
}
