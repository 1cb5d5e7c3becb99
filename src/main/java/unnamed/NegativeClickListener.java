/*
 * One stateless instance is shared through INSTANCE, so callers need not create a listener for
 * each dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * A button that only closes its dialog.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public static final NegativeClickListener INSTANCE = new NegativeClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
