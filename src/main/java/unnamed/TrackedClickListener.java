/*
 * A click listener that reports each click to the view instrumentation tracker and then hands the
 * view to the record dialog's handleClick.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

public final class TrackedClickListener implements View.OnClickListener {
    public final LiveTvRecordDialog val$recordProgrammeDialog;

    public TrackedClickListener(LiveTvRecordDialog recordProgrammeDialog) {
        this.val$recordProgrammeDialog = recordProgrammeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Instrumentation runs first; if it throws, the dialog never sees the click.
        ViewInstrumentation.onClick(view);
        this.val$recordProgrammeDialog.handleClick(view);
    }
}
