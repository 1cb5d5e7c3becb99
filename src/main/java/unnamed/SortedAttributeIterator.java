/*
 * Hands out the keys one at a time through next. value looks up the current key in the map at the
 * moment it is called.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Walks a node's attributes in the order of the given, already sorted, key array.
 */
public final class SortedAttributeIterator implements AttributeIterator {
    public final String[] keys;
    public final AttributeMap attributes;
    /**
     * Starts before the first key, and value reads keys[index], so value needs a next call before
     * it.
     */
    public int index = -1;

    public SortedAttributeIterator(String[] keys, AttributeMap attributes) {
        this.keys = keys;
        this.attributes = attributes;
    }

    @Override
    public boolean hasNext() {
        return this.index + 1 < this.keys.length;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.keys[++this.index];
    }

    @Override
    public Object value() {
        return this.attributes.get(this.keys[this.index]);
    }

    @Override
    public int size() {
        return this.keys.length;
    }
}
