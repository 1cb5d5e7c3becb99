/*
 * Click handler that first records the click with the view instrumentation tracker and then
 * cancels the dialog it was built with.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

public final class CancelClickListener implements View.OnClickListener {
    public final CancelableDialog owner;

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        this.owner.cancel();
    }

    public CancelClickListener(CancelableDialog dialog) {
        this.owner = dialog;
    }
}
