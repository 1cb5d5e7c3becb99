/*
 * Builds an Observable2 of clicks on a view and rejects a null view at once.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public final class ViewClicks {

    public static Observable2<Object> clicks(final View view) {
        Objects.requireNonNull(view, "view == null");
        return new ViewClickObservable(view);
    }
}
