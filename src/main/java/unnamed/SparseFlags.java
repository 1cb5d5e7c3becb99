/*
 * Holds a set of int flags backed by a SparseBooleanArray. Builder.add records keys until build
 * runs; after that, any further add or build fails checkState. build hands the builder's own array
 * to the new instance. flagAt(i) returns the i-th key in ascending key order. On SDK 24 and
 * higher, equals and hashCode use the array's own methods; on lower versions they compare keys
 * index by index.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class SparseFlags {

  public static final class Builder {

    public final SparseBooleanArray flags;
    public boolean built;

    public final Builder add(int n) {
      Assertions2.checkState(!built);
      // Every value stored is true, so only the keys matter. Adding the same key twice leaves one
      // entry.
      flags.append(n, true);
      return this;
    }

    public final SparseFlags build() {
      Assertions2.checkState(!built);
      this.built = true;
      return new SparseFlags(flags);
    }

    public Builder() {
      flags = new SparseBooleanArray();
    }
  }

  public final SparseBooleanArray flags;

  public SparseFlags(SparseBooleanArray sparseBooleanArray) {
    this.flags = sparseBooleanArray;
  }

  public final int flagAt(int n) {
    // The index must lie in 0 to size()-1, or checkIndex rejects it.
    Assertions2.checkIndex(n, size());
    return flags.keyAt(n);
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof SparseFlags)) {
      return false;
    }
    SparseFlags other = (SparseFlags)object;
    if (ArrayUtil.SDK_INT >= 24) {
      return flags.equals(other.flags);
    }
    // Because every value is true, comparing sizes and then keys in order is enough to decide
    // equality.
    if (size() != other.size()) {
      return false;
    }
    for (int i = 0; i < this.size(); ++i) {
      if (this.flagAt(i) == other.flagAt(i)) continue;
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    if (ArrayUtil.SDK_INT >= 24) {
      return flags.hashCode();
    }
    int n = size();
    for (int i = 0; i < this.size(); ++i) {
      // For keys {2, 5}, n starts at 2, becomes 2*31+2 = 64, and then 64*31+5 = 1989.
      n = n * 31 + this.flagAt(i);
    }
    return n;
  }

  public final int size() {
    return flags.size();
  }

}
