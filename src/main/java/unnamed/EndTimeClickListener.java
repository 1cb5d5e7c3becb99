package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

/**
 * The record dialog's end time row: opens its context menu of end times.
 */
public final class EndTimeClickListener implements View.OnClickListener {
    public final LiveTvRecordDialog owner;

    public EndTimeClickListener(LiveTvRecordDialog liveTvRecordDialog) {
        this.owner = liveTvRecordDialog;
    }

    @Override
    public final void onClick(View v) {
        ViewInstrumentation.onClick(v);
        this.owner.registerForContextMenu(this.owner.endTimeLayout);
        v.showContextMenu();
    }
}
