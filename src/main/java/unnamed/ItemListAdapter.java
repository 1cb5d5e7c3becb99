/*
 * A context element whose key is the single shared DiffCallback instance, so every instance
 * reports the same key.
 */
package unnamed;

public final class ItemListAdapter extends ContextElement {
    public static final ItemListAdapter.DiffCallback KEY = new ItemListAdapter.DiffCallback();

    public ItemListAdapter() {
        super(KEY);
    }

    public static final class DiffCallback implements ExecutionContext.Key<ItemListAdapter> {
    }
}
