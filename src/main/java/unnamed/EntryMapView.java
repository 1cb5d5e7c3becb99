/*
 * Attribute map view that adds put and remove by key to its iteration.
 */
package unnamed;

public interface EntryMapView extends AttributeMap {
    @Override
    ObjectIterator iterator();

    Object put(Object key, Object value);

    Object remove(Object key);
}
