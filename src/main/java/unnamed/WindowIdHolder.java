/*
 * Captures a view's WindowId once, when constructed. Equality and hashing delegate to that
 * WindowId, so two holders match when their views share a window.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

public final class WindowIdHolder implements WindowIdSource {

    public final WindowId windowId;

    public WindowIdHolder(View view) {
        windowId = view.getWindowId();
    }

    @Override
    public final boolean equals(Object o) {
        // The cast is guarded by instanceof, so any other type or null returns false.
        return o instanceof WindowIdHolder && ((WindowIdHolder) o).windowId.equals(windowId);
    }

    @Override
    public final int hashCode() {
        return windowId.hashCode();
    }
}
