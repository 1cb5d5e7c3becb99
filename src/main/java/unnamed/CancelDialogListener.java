package unnamed;

import android.content.DialogInterface;

/**
 * The cancel button of a confirm dialog: the click goes on to the caller's listener.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;
    public final int kind;

    public CancelDialogListener(DialogInterface.OnClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, which);
    }
}
