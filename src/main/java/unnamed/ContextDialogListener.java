package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button on a screen that can't go on: kind 4 (a web page that failed to load) closes the
 * dialog and finishes the activity.
 */
public final class ContextDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ContextDialogListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 4) {
            activity.finish();
        }
    }
}
