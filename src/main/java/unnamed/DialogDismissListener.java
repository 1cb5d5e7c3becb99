/*
 * Click listener that closes a chat dialog. It records the click with view instrumentation,
 * dismisses the dialog, clears the global chatOpen flag and then asks the global state to redirect
 * if needed. Both switch branches run the same steps, so mode does not change the behavior.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.GlobalState;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ViewInstrumentation.onClick(view);
                dialog.dismiss();
                GlobalState.getInstance().chatOpen = false;
                // Runs after chatOpen is cleared, so the redirect check sees the chat as closed.
                GlobalState.getInstance().redirectIfNeeded();
                break;
            default:
                ViewInstrumentation.onClick(view);
                dialog.dismiss();
                GlobalState.getInstance().chatOpen = false;
                GlobalState.getInstance().redirectIfNeeded();
                break;
        }
    }
    public DialogDismissListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
}
