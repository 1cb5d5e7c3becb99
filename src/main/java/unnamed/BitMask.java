/*
 * Filters a node's attributes by this mask's bits and decides what map to return. applyOptions
 * drops entries whose key flags share no bit with the mask, then logs options that cannot apply or
 * hold invalid values, counting any differing value as a change. If nothing changed it returns
 * node.attributes; otherwise it returns EmptyAttributes.INSTANCE, a SingleAttributeMap or the
 * filtered map, chosen by size.
 */
package unnamed;

public final class BitMask {
    public static final BitMask PRIMARY = new BitMask(5);
    public static final BitMask SECONDARY = new BitMask(3);
    public final int bits;

    public BitMask(int bits) {
        this.bits = bits;
        // OR with -1 always yields -1, so this branch is never taken
        if ((bits | 0 | 0xffffffff) != -1) {
            Assertions.fail("prirono.socket3.properties.PropertyMapper.java(PropertyMapper.java:185)");
            throw null;
        }
    }

    public final AttributeMap applyOptions(AttributedNode2 node) {
        ObjectHashMap lookup = new ObjectHashMap(node.attributes);
        AttributeMap result = lookup;
        ObjectIterator iterator = lookup.iterator();
        while (iterator.hasNext()) {
            int flags = ((AddressProperty) iterator.next()).flags;
            // Only the middle test can fail, since the other two hold for every int: flags 2 stays
            // for SECONDARY (3 & 2 = 2) and goes for PRIMARY (5 & 2 = 0).
            if ((flags & 0) == 0 && (this.bits & flags) != 0 && (flags | 0xffffffff) == -1) {
                continue;
            }
            iterator.remove();
        }
        boolean changed = node.attributes.size() != lookup.size;
        ObjectIterator entries = lookup.iterator();
        while (entries.hasNext()) {
            AddressProperty option = (AddressProperty) entries.next();
            Object value = entries.value();
            if (value.equals(node.getAttribute(option))) {
                continue;
            }
            if (!option.isApplicable(node)) {
                Logger6.log(String.valueOf(node.getClass()) + " cannot have " + option, 5, "socksys");
            } else if (!option.isValidValue(value)) {
                Logger6.log(option + " cannot be " + value, 5, "socksys");
            }
            changed = true;
        }
        if (!changed) {
            result = node.attributes;
        } else if (lookup.size == 0) {
            result = EmptyAttributes.INSTANCE;
        } else if (lookup.size == 1) {
            LinkedEntry entry = lookup.firstEntry();
            Object key = entry.key;
            // The map's sentinel for a null key is turned back into a real null.
            result = new SingleAttributeMap(key == ObjectHashMap.NULL_KEY ? null : key, entry.value);
        }
        return result;
    }
}
