/*
 * Pairs a MediaGroup with a list of positions into it, checking when built that every position
 * lies inside the group's length. Two selections are equal only when both the group and the
 * positions match.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class IndexSelection {
    public final MediaGroup source;
    public final com.google.common.collect.e<Integer> indices;

    static {
        MediaUtil.keyForField(0);
        MediaUtil.keyForField(1);
    }

    public IndexSelection(MediaGroup mediaGroup, List<Integer> list) {
        // An empty list skips the range check, since Collections.min and max throw on an empty
        // collection. Otherwise, for a group of length 3, [0, 2] passes while [3] or [-1] throws.
        if (!list.isEmpty()) {
            if (Collections.min(list).intValue() < 0 || Collections.max(list).intValue() >= mediaGroup.length) {
                throw new IndexOutOfBoundsException();
            }
        }
        this.source = mediaGroup;
        this.indices = com.google.common.collect.e.j(list);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z10;
        if (this == obj) {
            return true;
        }
        if (obj != null && IndexSelection.class == obj.getClass()) {
            IndexSelection indexSelection = (IndexSelection) obj;
            if (this.source.equals(indexSelection.source) && this.indices.equals(indexSelection.indices)) {
                z10 = true;
                return z10;
            }
        }
        z10 = false;
        return z10;
    }

    @Override
    public final int hashCode() {
        // Mixes the same two fields that equals compares, so equal selections always get the same
        // hash.
        return this.indices.hashCode() * 31 + this.source.hashCode();
    }
}
