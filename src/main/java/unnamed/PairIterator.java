/*
 * Walks the keys and values of a SmallArrayMap by index and allows removal during the walk. The
 * loadValue flag means no entry is current: it is set at the start and after remove, which also
 * caches the removed key and value. While the flag is set, the next advance clears it without
 * moving. So after a removal at index 2, the next call returns the entry that slid into index 2.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class PairIterator implements ObjectIterator {
    public Object key;
    public final SmallArrayMap owner;
    public int index;
    public boolean loadValue;
    public Object value;

    public PairIterator(SmallArrayMap arraymap) {
        this.owner = arraymap;
        index = 0;
        loadValue = true;
    }

    @Override
    public boolean hasNext() {
        if (loadValue) {
            return index < owner.keys.size;
        } else {
            // With an entry current, another entry exists only past the current index.
            return (index+1) < owner.keys.size;
        }
    }

    @Override
    public int size() {
        return owner.keys.size;
    }

    public final void advance() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }

        if (loadValue) {
            loadValue = false;
            key = null;
            value = null;
        } else {
            index++;
        }
    }

    @Override
    public Object next() {
        this.advance();

        if (loadValue)
            return key;
        else
            return owner.keys.get(index);
    }

    @Override
    public Object nextValue() {
        this.advance();
        return this.value();
    }

    // Takes the entry at the current index out of the map and keeps its key and value.
    @Override
    public Object remove() {
        // With no current entry, this returns the value cached by the last removal, or null before
        // the first step.
        if (loadValue)
            return value;

        loadValue = true;
        key = owner.keys.removeAt(index);
        value = owner.values.removeAt(index);

        return value;
    }

    @Override
    public Object value() {
        if (loadValue)
            return value;

        return owner.values.get(index);
    }
}
