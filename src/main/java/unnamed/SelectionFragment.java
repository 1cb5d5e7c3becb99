/*
 * Fragment base that keeps selection listeners in insertion order; adding a listener already
 * present returns false and keeps a single copy.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class SelectionFragment<S> extends Fragment {

    public final LinkedHashSet<SelectionChangedListener<S>> onSelectionChangedListeners = new LinkedHashSet<>();

    public boolean addSelectionChangedListener(SelectionChangedListener<S> listener) {
        return onSelectionChangedListeners.add(listener);
    }
}
