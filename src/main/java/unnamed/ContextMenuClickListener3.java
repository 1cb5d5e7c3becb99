/*
 * On a click, reports the click to view instrumentation, registers the dialog's selected card view
 * for a context menu, and then asks the clicked view to show its context menu.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

public final class ContextMenuClickListener3 implements View.OnClickListener {
    public final LiveTvRecordDialog dialog;

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        LiveTvRecordDialog dialog = this.dialog;
        dialog.registerForContextMenu(dialog.selectedCardView);
        view.showContextMenu();
    }

    public ContextMenuClickListener3(LiveTvRecordDialog recordProgrammeDialog) {
        this.dialog = recordProgrammeDialog;
    }
}
