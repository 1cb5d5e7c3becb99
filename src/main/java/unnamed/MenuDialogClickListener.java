package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Positive button of the blocking info dialogs. kind 0: target is the main screen fragment and
 * value the intent of the menu item it was about to open; it is opened now. kind 1 (main screen
 * fragment) and 2 (splash activity): value is the update URL, which is opened; a forced update
 * also finishes the screen.
 */
public final class MenuDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object argument;
    public final Object value;
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 0) {
            ((Fragment) target).startActivity((Intent) value);
            return;
        }
        Activity activity = kind == 1 ? ((Fragment) target).requireActivity() : (Activity) target;
        String url = (String) argument;
        Boolean isForced = (Boolean) value;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        if (Boolean.TRUE.equals(isForced)) {
            activity.finish();
        }
    }

    public MenuDialogClickListener(Object target, Object argument, Object value, int kind) {
        this.target = target;
        this.argument = argument;
        this.value = value;
        this.kind = kind;
    }
}
