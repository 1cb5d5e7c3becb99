/*
 * Node of a singly linked hash chain: a fixed key and cached hash, with volatile value and next so
 * updates are seen across threads; toString prints key->value.
 */
package unnamed;

public final class LinkedEntry {
    public final Object key;
    public volatile Object value;
    public final int hash;
    public volatile LinkedEntry next;


    public LinkedEntry(Object k, int h, Object v, LinkedEntry n) {
        key = k;
        hash = h;
        value = v;
        next = n;
    }

    @Override
    public final String toString() {
        StringBuilderLite tb = new StringBuilderLite(60);
        tb.appendObject(key).appendString("->").appendObject(value);
        return tb.toString();
    }
}
