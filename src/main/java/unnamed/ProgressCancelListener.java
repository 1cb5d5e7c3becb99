package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Cancelling the progress dialog cancels the pending requests made under its tag.
 */
public final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    public final String tag;
    public final Context context;

    public ProgressCancelListener(String tag, Context context) {
        this.tag = tag;
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        VolleyManager.getInstance(this.context).cancelPendingRequests(this.tag);
    }
}
