/*
 * Receives item clicks and checked-state changes with the item's position.
 */
package unnamed;

public interface ItemActionListener {
    void onItemClicked(ItemView itemView, int position);

    void onItemToggled(ItemView itemView, int position, boolean isChecked);
}
