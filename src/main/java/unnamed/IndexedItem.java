/*
 * AutoValue value type pairing an item with its integer position and its PriorityLevel2 source.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class IndexedItem<T> {
    public abstract Integer index();

    public abstract T item();

    public abstract PriorityLevel2 source();
}
