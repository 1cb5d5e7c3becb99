/*
 * On a click in the programme detail dialog, compares the current time with the programme's start
 * and end. When it is before the start or more than 12 hours past the end, it shows a warning and
 * logs analytics. The current time is written into the fragment's previewDate on every click, so
 * the fragment's state changes whether or not the warning appears.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.tod.mobil.R;

import java.util.Date;

public final class PvrDurationClickListener implements View.OnClickListener {

    public final ProgrammeDetailDialogFragment fragment;

    public PvrDurationClickListener(ProgrammeDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ViewInstrumentation.onClick(v);
        fragment.previewDate = AppUtils.normalizeDate(new Date());

        // 43200000 ms = 12 hours
        if ((fragment.previewDate.getTime() - fragment.startDate.getTime()) < 0 || (fragment.previewDate.getTime() - fragment.endDate.getTime()) > 43200000L) {
            // Example: a previewDate 12.5 hours after endDate shows the warning, while exactly 12
            // hours or less does not, because the comparison is strict.
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
            // Not cancelable, so only the close button dismisses it.
            builder.setMessage(fragment.getResources().getString(R.string.info_pvr_duration_limit))
                    .setTitle(fragment.activity.getResources().getString(R.string.info_warning))
                    .setCancelable(false)
                    .setPositiveButton(fragment.getString(R.string.btn_close),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    AnalyticsTracker.trackButtonClick(fragment.getContext(), "Info", fragment.getString(R.string.info_pvr_duration_limit), fragment.getString(R.string.btn_close));
                                }
                            });
            builder.show();
            AnalyticsTracker.trackDialogDisplay(fragment.getContext(), "Info", fragment.getString(R.string.info_pvr_duration_limit));

        } else {
            AppCompatActivity activity = fragment.activity;
        }
    }
}
