/*
 * Handles a click in a spinner's popup list: it resolves the clicked item, selects it on the
 * spinner, forwards the click to the spinner's own item listener if one is set, and always
 * dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {

    public final SpinnerPopup spinner;

    public SpinnerItemClickListener(SpinnerPopup whichSpinner) {
        spinner = whichSpinner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A negative position falls back to the popup list's selected item, or to null when the
        // popup is not ready.
        final Object item = (position < 0) ? (!spinner.popupController.isReady() ? null : spinner.popupController.listView.getSelectedItem()) : spinner.getAdapter().getItem(position);
        SpinnerPopup.performSelect(spinner, item);

        final AdapterView.OnItemClickListener itemClickListener = spinner.getOnItemClickListener();
        if (itemClickListener != null) {
            // A missing view or negative position is replaced from the popup's selection; when the
            // popup is not ready they become null, -1 and Long.MIN_VALUE.
            if (view == null || position < 0) {
                view = !spinner.popupController.isReady() ? null : spinner.popupController.listView.getSelectedView();
                position = !spinner.popupController.isReady() ? -1 : spinner.popupController.listView.getSelectedItemPosition();
                id = !spinner.popupController.isReady() ? Long.MIN_VALUE : spinner.popupController.listView.getSelectedItemId();
            }
            itemClickListener.onItemClick(spinner.popupController.listView, view, position, id);
        }

        spinner.popupController.dismiss();
    }
}
