/*
 * Handles a click on a dialog button: every action code records the click with the Conviva view
 * instrumentation and dismisses the dialog. Codes other than 0 and 1 also clear the global
 * match-screen flag and then ask the global state to redirect.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.GlobalState;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public DialogButtonListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                ViewInstrumentation.onClick(view);
                this.dialog.dismiss();
                return;
            case 1:
                ViewInstrumentation.onClick(view);
                this.dialog.dismiss();
                return;
            // The flag is cleared before redirectIfNeeded is called, so that call runs with
            // matchScreenOpen already false.
            default:
                ViewInstrumentation.onClick(view);
                this.dialog.dismiss();
                GlobalState.getInstance().matchScreenOpen = false;
                GlobalState.getInstance().redirectIfNeeded();
        }

    }
}
