/*
 * Combines Filter2 and KeyedAccess lookups with two ways to obtain an AttributeIterator.
 */
package unnamed;

public interface AttributeMap extends Filter2, KeyedAccess {
    @Override
    Object get(Object key);

    AttributeIterator iterator();

    AttributeIterator snapshot();
}
