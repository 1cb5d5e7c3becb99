/*
 * Refreshes the paired and non-paired device lists on screen after loading. It hides the progress
 * layout, then for each list either shows its empty-state text or notifies its adapter and redraws
 * the list. It fixes both list heights last, after both lists are updated. It touches views, so it
 * must run on the UI thread.
 */
package unnamed;

import android.view.View;

import com.cyneria.iq.mobil.SetTopBoxListPreferencesNew;

public final class PreferencesRefresher implements Runnable {
    public final SetTopBoxListPreferencesNew preferences;

    @Override
    public final void run() {
        // The progress layout is hidden in every case, including when both lists are empty.
        this.preferences.progressLayout.setVisibility(View.GONE);
        if (this.preferences.pairedObjects.isEmpty()) {
            this.preferences.emptyPairedText.setVisibility(View.VISIBLE);
        } else {
            this.preferences.pairedAdapter.notifyDataSetChanged();
            this.preferences.pairedList.invalidate();
            // INVISIBLE keeps the text's space in the layout, unlike GONE.
            this.preferences.emptyPairedText.setVisibility(View.INVISIBLE);
        }

        if (this.preferences.nonPairedObjects.isEmpty()) {
            this.preferences.emptyNonPairedText.setVisibility(View.VISIBLE);
        } else {
            this.preferences.nonPairedAdapter.notifyDataSetChanged();
            this.preferences.nonPairedList.invalidate();
            this.preferences.emptyNonPairedText.setVisibility(View.INVISIBLE);
        }

        SetTopBoxListPreferencesNew.fixListViewHeight(this.preferences.pairedList);
        SetTopBoxListPreferencesNew.fixListViewHeight(this.preferences.nonPairedList);
    }

    public PreferencesRefresher(SetTopBoxListPreferencesNew preferences) {
        this.preferences = preferences;
    }
}
