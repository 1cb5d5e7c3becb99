package unnamed;

import android.content.Context;
import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;

public abstract class ResultContract<I, O> {
    public abstract Intent createIntent(Context context, I i);

    public SyncResult<O> getSynchronousResult(Context context, I i) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract O parseResult(int i, Intent intent);

    /**
     * Holds a result that is available without launching anything.
     */
    public static final class SyncResult<T> {
        public final T value;

        public SyncResult(T t) {
            this.value = t;
        }
    }
}
