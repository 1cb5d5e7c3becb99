package unnamed;

import android.widget.ListView;

/**
 * Contract for a popup list view that can be shown, dismissed and checked.
 */
public interface ListPopup {
    void dismiss();

    ListView getListView();

    boolean isShowing();

    void show();
}
