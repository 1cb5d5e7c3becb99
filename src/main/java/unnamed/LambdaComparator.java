package unnamed;

/**
 * Orders two ChildLists element by element with elementComparator: the first difference decides,
 * then the shorter list comes first. NodeComparator builds it, as kind 9, to compare children.
 */
public final class LambdaComparator implements ObjectComparator {
    public final ObjectComparator elementComparator;
    public final int kind;

    public LambdaComparator(ObjectComparator elementComparator, int kind) {
        this.elementComparator = elementComparator;
        this.kind = kind;
    }

    @Override
    public final int compare(Object o0, Object o1) {
        ChildList l0 = (ChildList) o0;
        ChildList l1 = (ChildList) o1;
        ChannelIterator i0 = l0.iterator();
        ChannelIterator i1 = l1.iterator();
        while (i0.hasNext() && i1.hasNext()) {
            int result = elementComparator.compare(i0.next(), i1.next());
            if (result != 0) {
                return result;
            }
        }
        return l0.size() - l1.size();
    }
}
