package unnamed;

import android.content.DialogInterface;

/**
 * Shared dialog button listeners; CANCEL only closes the dialog.
 */
public final class DialogListeners {
    public static final DialogInterface.OnClickListener CANCEL = (dialog, which) -> dialog.dismiss();

    private DialogListeners() {
    }
}
