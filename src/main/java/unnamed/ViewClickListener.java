/*
 * Stateless click listener, shared through INSTANCE, that only forwards each clicked view to
 * ViewInstrumentation.onClick.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

public final class ViewClickListener implements View.OnClickListener {
    public static final ViewClickListener INSTANCE = new ViewClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
    }
}
