package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

public final class ContextMenuClickListener3 implements View.OnClickListener {
    public final RecordProgrammeDialog dialog;

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        RecordProgrammeDialog dialog = this.dialog;
        // Registration runs on every click, always before the context menu is shown.
        dialog.registerForContextMenu(dialog.smartCardText);
        view.showContextMenu();
    }

    public ContextMenuClickListener3(RecordProgrammeDialog recordProgrammeDialog) {
        this.dialog = recordProgrammeDialog;
    }
}
