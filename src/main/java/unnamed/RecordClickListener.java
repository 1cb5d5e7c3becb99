package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.models.ProgrammeDetailOthersObject;
import com.cyneria.tod.mobil.R;

/**
 * Record button of the programme detail dialog: opens the record dialog for the airing picked in
 * the list of other airings. A logged-out user goes to the login screen, and without a picked
 * airing the user is told to pick one.
 */
public final class RecordClickListener implements View.OnClickListener {
    public final ProgrammeDetailDialogFragment fragment;

    public RecordClickListener(ProgrammeDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ViewInstrumentation.onClick(v);
        ProgrammeDateAdapter airings = fragment.scheduleController;
        if (!AppUtils.isLoggedIn(fragment.getContext())) {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
        } else if (airings == null || airings.selectedPosition < 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
            builder.setTitle(R.string.str_info);
            builder.setMessage(R.string.info_choose_item_from_otherlist);
            builder.setPositiveButton(R.string.close_content_desc, null);
            builder.show();
            AnalyticsTracker.trackDialogDisplay(fragment.getContext(), "Info", fragment.getString(R.string.info_choose_item_from_otherlist));
        } else {
            ProgrammeDetailOthersObject airing = airings.programmes.get(airings.selectedPosition);
            LiveTvRecordDialog recordDialog = new LiveTvRecordDialog();
            Bundle args = new Bundle();
            // The smart cards are asked for with the same channel id as the detail (the DBS one).
            args.putString("com.cyneria.iq.programme_channel_id", fragment.channelIdOnDbs);
            args.putString("com.cyneria.iq.programme_channel_name", fragment.channelName);
            args.putString("com.cyneria.iq.programme_name", fragment.programmeName);
            args.putString("com.cyneria.iq.programme_epg_id", airing.getEpgBroadcastId());
            args.putString("com.cyneria.iq.programme_record_start_date_local", airing.getProgramStartDate());
            args.putString("com.cyneria.iq.programme_record_end_date_local", airing.getProgramEndDate());
            recordDialog.setArguments(args);
            recordDialog.show(fragment.getChildFragmentManager(), "ProgrammeRecordFragment");
        }
        AnalyticsTracker.trackButtonClick(fragment.getContext(), "button/form", "Kaydet", null);
    }
}
