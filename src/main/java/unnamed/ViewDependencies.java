/*
 * Holds a Context and two ValueStore references, each assigned once in the constructor; the class
 * has no behavior of its own.
 */
package unnamed;

import android.content.Context;

public final class ViewDependencies {
    public final Context context;
    public final ValueStore primaryStore;
    public final ValueStore secondaryStore;

    public ViewDependencies(Context context, ValueStore primaryStore, ValueStore secondaryStore) {
        this.context = context;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }
}
