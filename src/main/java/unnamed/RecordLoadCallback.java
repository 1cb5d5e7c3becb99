/*
 * Fills a LiveTvRecordDialog once the smart card list for a recording loads, or shows a blocking
 * error dialog when loading fails. It writes straight into the dialog's fields and views, taking
 * the first card as the selection along with the first start and end times.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.cyneria.iq.models.SmartCardListObject;
import com.cyneria.tod.mobil.R;

public final class RecordLoadCallback implements AsyncLoader.ChannelResultCallback {
    public final LiveTvRecordDialog dialog;

    public RecordLoadCallback(final LiveTvRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(final Object result) {
        // The result must be a SmartCardListObject; any other type fails this cast.
        this.dialog.smartCards = (SmartCardListObject)result;
        this.dialog.title.setText(this.dialog.activity.getString(R.string.remote_record));
        this.dialog.description.setText(this.dialog.smartCards.getRecordDescription());
        if (this.dialog.smartCards.getRecordDescription() == null || this.dialog.smartCards.getRecordDescription().equals("")) {
            // GONE rather than INVISIBLE, so an empty description takes no space.
            this.dialog.description.setVisibility(View.GONE);
        }
        if (this.dialog.smartCards.getSmartCardList().size() > 0) {
            // The card, start and end lists are all read at index 0, so a non-empty card list
            // assumes non-empty start and end lists too.
            this.dialog.selectedCardView.setText(this.dialog.smartCards.getSmartCardList().get(0).getOutletLocationName() + " - " + this.dialog.smartCards.getSmartCardList().get(0).getSmartCardId());
            this.dialog.smartCardId = this.dialog.smartCards.getSmartCardList().get(0).getSmartCardId();
            this.dialog.outletLocation = this.dialog.smartCards.getSmartCardList().get(0).getOutletLocation();
            this.dialog.startTimeView.setText(this.dialog.smartCards.getRecordStartsList().get(0));
            this.dialog.endTimeView.setText(this.dialog.smartCards.getRecordEndsList().get(0));
        }
        else {
            // With no cards, the dialog closes and an error dialog opens, but the lines below
            // still run: the progress bar hides and channelNo is set.
            this.dialog.dismiss();
            AppUtils.buildErrorDialog(this.dialog.activity, this.dialog.activity.getString(R.string.info_no_smart_card)).show();
        }
        this.dialog.progressBar.setVisibility(View.GONE);
        this.dialog.channelNo = this.dialog.smartCards.getChannelNo();
    }

    @Override
    public void onError(final String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.dialog.activity, R.style.MyDialogTheme);
        // The dialog cannot be cancelled, so only the close button dismisses it; that click also
        // logs an analytics event before closing the record dialog.
        builder.setMessage(message).setTitle(this.dialog.activity.getResources().getString(R.string.info_warning)).setCancelable(false).setPositiveButton(R.string.close_content_desc, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {
                AnalyticsTracker.trackDialogClick(RecordLoadCallback.this.dialog.getContext(), "Error", message, RecordLoadCallback.this.dialog.getString(R.string.close_content_desc));
                RecordLoadCallback.this.dialog.dismiss();
            }
        });
        builder.show();
        // The display event is tracked right after show, separately from the click event.
        AnalyticsTracker.trackDialogDisplay(this.dialog.getContext(), "Error", message);
    }
}
