/*
 * Answers every unhandled key event with the boolean from the stored handler's a method, which
 * tells the view whether the event was handled; the view and the event are ignored.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public final j43.r handler;

    public UnhandledKeyListener(j43.r handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        return this.handler.a();
    }
}
