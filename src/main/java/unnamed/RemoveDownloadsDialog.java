package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.cyneria.tod.mobil.R;

/**
 * Asks before the selected downloads of a list are removed; Yes hands the removal to the listener,
 * No only closes the dialog.
 */
public final class RemoveDownloadsDialog extends DialogFragment {

    /**
     * The screen whose selection is removed once the user confirms.
     */
    public interface Listener {
        void onRemoveConfirmed();
    }

    public final int listType;
    public final long listId;
    public final Listener listener;
    // One item asks about "this content", otherwise about "the selected contents".
    public final boolean single;

    public RemoveDownloadsDialog(int listType, long listId, Listener listener, Boolean single) {
        this.listType = listType;
        this.listId = listId;
        this.listener = listener;
        this.single = single;
    }

    /**
     * The system recreates a shown dialog with this constructor. The listener is gone then, so the
     * dialog closes.
     */
    public RemoveDownloadsDialog() {
        this(0, 0L, null, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (listener == null) {
            dismiss();
        }
        String message = getString(single ? R.string.warning_delete_product : R.string.warning_delete_products);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.info_warning)
                .setMessage(message)
                .setPositiveButton(R.string.btn_YES, (dialog, which) -> listener.onRemoveConfirmed())
                .setNegativeButton(R.string.btn_No, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
