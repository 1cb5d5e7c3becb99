package unnamed;

/**
 * A list whose items the user selects for removal (favourites, downloads, watched history).
 */
public final class EditableList {

    /**
     * Told how many items are selected after each change, so the screen shows its remove button
     * only while something is selected.
     */
    public interface SelectionCountListener {
        void onSelectionCountChanged(int count);
    }
}
