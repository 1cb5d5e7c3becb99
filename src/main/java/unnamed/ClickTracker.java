/*
 * Shared, stateless click listener that passes every click to the instrumentation library's view
 * click hook.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

public final class ClickTracker implements View.OnClickListener {
    public static final ClickTracker INSTANCE = new ClickTracker();

    @Override
    public final void onClick(View v) {
        ViewInstrumentation.onClick(v);
    }
}
