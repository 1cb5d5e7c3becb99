/*
 * On click, reports the click to view instrumentation, registers the dialog's start-time layout
 * for context menus, and then shows the context menu of the clicked view.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

public final class ContextMenuClickListener2 implements View.OnClickListener {
    public final LiveTvRecordDialog owner;

    public ContextMenuClickListener2(LiveTvRecordDialog liveTvRecordDialog) {
        this.owner = liveTvRecordDialog;
    }

    @Override
    public final void onClick(View v) {
        ViewInstrumentation.onClick(v);
        this.owner.registerForContextMenu(this.owner.startTimeLayout);
        v.showContextMenu();
    }
}
