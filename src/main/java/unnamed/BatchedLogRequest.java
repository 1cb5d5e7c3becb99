/*
 * Holds a list of ItemDescriptor log requests and exposes it as the entries of an EntryList.
 * Equality and hashing depend only on that list, which is stored as passed in.
 */
package unnamed;

import java.util.List;

public final class BatchedLogRequest extends EntryList {

    private final List<ItemDescriptor> logRequests;

    public BatchedLogRequest(List<ItemDescriptor> logRequests) {
        this.logRequests = logRequests;
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        // Equality accepts any EntryList, not just this class, and compares this list with the
        // other object's getEntries().
        if (!(o instanceof EntryList)) return false;

        EntryList other = (EntryList) o;
        return logRequests.equals(other.getEntries());
    }

    @Override public final String toString() {
        return StringBuilders.newBuilder("BatchedLogRequest{")
                .append("logRequests=").append(logRequests)
                .append("}")
                .toString();
    }

    @Override public final List<ItemDescriptor> getEntries() { return logRequests; }

    @Override public final int hashCode() {
        // Mixes the list hash into 1 * 1000003. For example, a list hash of 5 gives 1000003 ^ 5 =
        // 1000006.
        int h = 1;
        h *= 1000003;
        h ^= logRequests.hashCode();
        return h;
    }
}
