package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.cyneria.tod.mobil.R;

/**
 * The downloads summary of the download settings screen: how many downloads the user has and how
 * many megabytes they take.
 */
public final class DownloadsInfoDialog extends DialogFragment {

    public DownloadsInfoDialog() {
    }

    /**
     * The values go into the arguments, so the dialog shows them again after it is recreated.
     */
    public DownloadsInfoDialog(int downloadCount, long totalMegabytes, Context context, Boolean cancelable) {
        Bundle arguments = new Bundle();
        arguments.putInt("DOWNLOAD_COUNT", downloadCount);
        arguments.putLong("TOTAL_MEGABYTES", totalMegabytes);
        setArguments(arguments);
        setCancelable(cancelable);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        String message = getString(R.string.screen_downloads_summary, arguments.getInt("DOWNLOAD_COUNT"), arguments.getLong("TOTAL_MEGABYTES"));
        return new AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
                .setTitle(getString(R.string.str_info))
                .setMessage(message)
                .setPositiveButton(getString(R.string.btn_close), null)
                .create();
    }
}
