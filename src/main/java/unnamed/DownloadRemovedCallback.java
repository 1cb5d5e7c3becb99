package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completes a removal that the downloads screen started: closes its progress dialog and shows the
 * error when the removal failed.
 */
public final class DownloadRemovedCallback implements Function1<Exception, Unit> {
    public final Activity activity;
    public final Dialog dialog;
    public final int kind;

    public DownloadRemovedCallback(Activity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Exception error) {
        AppUtils.dismissSafely(dialog);
        if (error != null) {
            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
    }
}
