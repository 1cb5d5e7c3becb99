/*
 * Dialog button listener whose numeric action picks what a click does. The three shared instances
 * use the codes 0, 1 and 2.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyneria.iq.mobil.GlobalState;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public static final DialogClickListener DISMISS = new DialogClickListener(0);
    public static final DialogClickListener IGNORE = new DialogClickListener(1);
    public static final DialogClickListener LOGOUT = new DialogClickListener(2);

    public final int action;
    /**
     * Set only by the two-argument constructor; the one-argument form leaves it null.
     */
    public final Object target;

    public DialogClickListener(int action) {
        this(null, action);
    }

    public DialogClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Code 0 dismisses the dialog and code 1 does nothing extra. Any other code, not only 2,
        // dismisses the dialog, clears GlobalState.chatOpen and asks GlobalState to redirect if
        // needed.
        switch (action) {
            case 0: // DISMISS
                dialog.dismiss();
                break;

            case 1: // IGNORE
                break;

            default: // LOGOUT
                dialog.dismiss();
                GlobalState.getInstance().chatOpen = false;
                GlobalState.getInstance().redirectIfNeeded();
                break;
        }
    }
}
