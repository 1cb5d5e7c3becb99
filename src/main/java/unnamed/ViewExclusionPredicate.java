/*
 * Kotlin one-argument function that returns false for a view contained in the given list and true
 * for every other view, including every view when the list is null.
 */
package unnamed;

import android.view.View;

import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewExclusionPredicate extends Lambda implements Function1 {

    public final List<View> views;

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        List<View> list = this.views;
        // Membership uses List.contains, so it compares by equals, and a null argument is rejected
        // before the lookup.
        if (list != null && list.contains(it)) {
            return false;
        }
        return true;
    }

    public ViewExclusionPredicate(List<? extends View> list) {
        super(1);
        this.views = (List<View>) list;
    }
}
