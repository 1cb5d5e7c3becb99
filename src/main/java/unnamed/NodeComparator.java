/*
 * Orders XmlNode trees and their attribute maps with one class whose mode picks the behaviour. The
 * no-argument constructor makes a node comparator (mode 1). Its keyComparator is a mode-0 map
 * comparator that uses ComparatorConstants.DEFAULT for keys and values, and its valueComparator is
 * a LambdaComparator built over this instance for the children. Nodes are ordered by tag name,
 * text, attribute count, child count, attribute maps, then children, stopping at the first
 * difference.
 */
package unnamed;

public final class NodeComparator implements ObjectComparator {
    // 0: compares attribute maps, 1: compares XmlNodes
    public final int mode;
    public final ObjectComparator keyComparator;
    public final ObjectComparator valueComparator;

    public NodeComparator() {
        mode = 1;
        ObjectComparator defaultComparator = ComparatorConstants.DEFAULT;
        this.keyComparator = new NodeComparator(defaultComparator, defaultComparator);
        valueComparator = new LambdaComparator(this, 9);
    }

    @Override
    public final int compare(Object o0, Object o1) {
        switch (mode) {
            case 0: {
                AttributeMap m0 = (AttributeMap) o0;
                AttributeMap m1 = (AttributeMap) o1;

                //check sizes
                int tempResult = m0.size() - m1.size();
                // A map with fewer entries sorts first; for example, sizes 2 and 3 give -1.
                if (tempResult != 0) {
                    return tempResult;
                }
                if (!m0.isEmpty()) {
                    Object[] keys = m0.toArray();
                    for (int i = 0; i < keys.length; i++) {
                        // When the key sets differ, the map holding the smallest unshared key
                        // under keyComparator sorts first. With m0 keys {a,b} and m1 keys {a,c},
                        // m0's smallest unique key is b and m1 has no unique key below b, so the
                        // result is -1.
                        if (!m1.containsKey(keys[i])) {
                            // smallest key of m0 that m1 lacks
                            Object smallest = keys[i];
                            for (int j = i + 1; j < keys.length; j++) {
                                if (!m1.containsKey(keys[j]) && keyComparator.compare(keys[j], smallest) < 0) {
                                    smallest = keys[j];
                                }
                            }
                            // m0 is greater if m1 has a key missing from m0 that is smaller still
                            AttributeIterator it = m1.iterator();
                            Object other;
                            do {
                                if (!it.hasNext()) {
                                    return -1;
                                }
                                other = it.next();
                            } while (m0.containsKey(other) || keyComparator.compare(other, smallest) >= 0);
                            return 1;
                        }
                    }

                    //same keys: compare values in key order
                    CoreUtils.heapSort(keys, keyComparator);
                    // The keys are now in keyComparator order, so the first differing value in
                    // ascending key order decides.
                    for (int i = 0; i < keys.length; i++) {
                        tempResult = valueComparator.compare(m0.get(keys[i]), m1.get(keys[i]));
                        if (tempResult != 0) {
                            return tempResult;
                        }
                    }
                }
                return 0;
            }
            default: {
                // The same reference, including two nulls, is equal, and null sorts before any
                // node.
                if (o0 == o1) {
                    return 0;
                }
                if (o0 == null) {
                    return -1;
                }
                if (o1 == null) {
                    return 1;
                }
                XmlNode n0 = (XmlNode) o0;
                XmlNode n1 = (XmlNode) o1;

                //compare tag names
                int tempResult = 0;
                // Names are compared by reference first. Distinct references with equal content
                // reach Assertions.check with false, and comparison goes on to the text if that
                // call returns.
                if (n0.getTagName() != n1.getTagName()) {
                    String s0 = n0.getTagName();
                    String s1 = n1.getTagName();
                    if (s0 == s1) {
                        tempResult = 0;
                    } else if (s0 == null) {
                        tempResult = -1;
                    } else if (s1 == null) {
                        tempResult = 1;
                    } else {
                        tempResult = s0.compareTo(s1);
                    }
                    if (tempResult != 0) {
                        return tempResult;
                    }
                    Assertions.check(false, "XmlNode names not properly interned!");
                }

                //compare text
                if (n0.getText() != n1.getText()) {
                    // Text uses the same null-first ordering, but equal content in different
                    // strings just falls through.
                    String s0 = n0.getText();
                    String s1 = n1.getText();
                    if (s0 == s1) {
                        tempResult = 0;
                    } else if (s0 == null) {
                        tempResult = -1;
                    } else if (s1 == null) {
                        tempResult = 1;
                    } else {
                        tempResult = s0.compareTo(s1);
                    }
                    if (tempResult != 0) {
                        return tempResult;
                    }
                }

                //check size attributes
                tempResult = n0.getAttributes().size() - n1.getAttributes().size();
                // Counts are compared before contents, so a node with fewer attributes, or then
                // fewer children, sorts first whatever those contain.
                if (tempResult != 0) {
                    return tempResult;
                }

                //check child count
                tempResult = n0.getChildCount() - n1.getChildCount();
                if (tempResult != 0) {
                    return tempResult;
                }

                //compare attributes
                tempResult = keyComparator.compare(n0.getAttributes(), n1.getAttributes());
                // The attribute maps go through the mode-0 keyComparator; only on a tie are the
                // child lists handed to valueComparator.
                if (tempResult != 0) {
                    return tempResult;
                }

                //compare children
                return valueComparator.compare(n0.getChildren(), n1.getChildren());
            }
        }
    }

    /**
     * Builds a mode-0 comparator for AttributeMap pairs with the given key and value orderings.
     */
    public NodeComparator(ObjectComparator keyComparator, ObjectComparator valueComparator) {
        mode = 0;
        this.keyComparator = keyComparator;
        this.valueComparator = valueComparator;
    }
}
