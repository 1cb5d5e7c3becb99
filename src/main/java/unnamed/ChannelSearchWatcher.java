/*
 * Each change of the search text is handed to the dialog adapter's Filter, which does the
 * filtering away from this watcher.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the set-top box channel list by name as the search text changes.
 */
public final class ChannelSearchWatcher implements TextWatcher {
    public final AllChannelsDialog dialog;

    public ChannelSearchWatcher(AllChannelsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // With no adapter yet the change is dropped. Since the whole current text s is filtered
        // each time, and not just the changed range, the next edit still filters on everything
        // typed.
        if (this.dialog.adapter != null) {
            this.dialog.adapter.getFilter().filter(s);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
