/*
 * Pairs a value with an int index and compares and hashes by both fields. A null value is allowed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedValue<T> {
    public final int index;
    public final T value;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("IndexedValue(index=");
        builder.append(this.index);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        T value = this.value;
        int valueHash = 0;
        // The hash is index * 31 plus the value's hash, where a null value counts as 0: index 2
        // with a value hash of 5 gives 67.
        int base = this.index * 31;
        if (value != null) {
            valueHash = value.hashCode();
        }
        return base + valueHash;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IndexedValue) {
                IndexedValue that = (IndexedValue) other;
                // Intrinsics.areEqual treats two nulls as equal, so null values compare without
                // throwing.
                if (this.index != that.index || !Intrinsics.areEqual(this.value, that.value)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public IndexedValue(int idx, T value) {
        this.index = idx;
        this.value = value;
    }
}
