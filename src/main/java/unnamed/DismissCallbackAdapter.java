/*
 * Bridges an Android dialog dismiss event to a stored Kotlin no-argument function, which is
 * invoked on every onDismiss call.
 */
package unnamed;

import android.content.DialogInterface;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class DismissCallbackAdapter implements DialogInterface.OnDismissListener {
    public final Function0 callback;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // A null stored callback fails here with a Kotlin null-parameter exception before any
        // invocation.
        Intrinsics.checkNotNullParameter(this.callback, "$onDismiss");
        this.callback.invoke();
    }

    public DismissCallbackAdapter(Function0 function0) {
        this.callback = function0;
    }
}
