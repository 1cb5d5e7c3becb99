/*
 * Forwards item range changes (with a null third argument) and removals to the update callback of
 * the ListDiffHelper it was built with.
 */
package unnamed;

public final class ListChangeForwarder extends CacheConfig.ListChangeListener {
    public final ListDiffHelper owner;

    public ListChangeForwarder(ListDiffHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemRangeChanged(int position, int count) {
        ListDiffHelper differ = this.owner;
        differ.updateCallback.d(position, count, null);
    }

    @Override
    public final void onItemRangeRemoved(int position, int count) {
        ListDiffHelper differ = this.owner;
        differ.updateCallback.b(position, count);
    }
}
