/*
 * Pairs an index with an array of item entries, keeping the array reference as passed in.
 */
package unnamed;

public final class IndexedItems {

    public final int index;
    public final ItemEntry[] items;

    @Deprecated
    public IndexedItems(int windowIndex, ItemEntry[] items) {
        this.index = windowIndex;
        this.items = items;
    }
}
