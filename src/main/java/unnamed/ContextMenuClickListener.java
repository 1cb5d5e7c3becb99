/*
 * On click, logs the tap to the instrumentation tracker, registers the dialog's selected card view
 * for a context menu, and then asks the clicked view to show one, in that order.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

public final class ContextMenuClickListener implements View.OnClickListener {
    public final LiveTvRecordDialog owner;

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        this.owner.registerForContextMenu(this.owner.selectedCardView);
        view.showContextMenu();
    }

    public ContextMenuClickListener(LiveTvRecordDialog liveTvRecordDialog) {
        this.owner = liveTvRecordDialog;
    }
}
