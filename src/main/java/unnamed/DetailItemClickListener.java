package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row tap in the programme detail dialog's list of other airings: selects that airing (or clears
 * the selection when it was already selected), as its checkbox does.
 */
public final class DetailItemClickListener implements AdapterView.OnItemClickListener {
    public final ProgrammeDetailDialogFragment fragment;

    public DetailItemClickListener(ProgrammeDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.scheduleController != null) {
            fragment.scheduleController.toggleSelection(view, position);
            fragment.scrollPosition = fragment.scheduleController.selectedPosition;
        }
    }
}
