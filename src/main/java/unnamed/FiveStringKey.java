/*
 * Value key made of five strings, each of which may be null, for use in hash-based collections.
 */
package unnamed;

public final class FiveStringKey {
    public final String first, second, third, fourth, fifth;

    public FiveStringKey(String first, String second, String third, String fourth, String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FiveStringKey)) {
            return false;
        }
        FiveStringKey otherKey = (FiveStringKey) other;
        // Fields are compared in order with ArrayUtil.equal, and the comparison stops at the first
        // mismatch.
        return ArrayUtil.equal(this.first, otherKey.first)
                && ArrayUtil.equal(this.second, otherKey.second)
                && ArrayUtil.equal(this.third, otherKey.third)
                && ArrayUtil.equal(this.fourth, otherKey.fourth)
                && ArrayUtil.equal(this.fifth, otherKey.fifth);
    }

    @Override
    public final int hashCode() {
        // Uses the 17/31 polynomial with int wraparound. Null fields add 0, so a key of five nulls
        // hashes to 17 * 31^5 = 486695567.
        int result = 17;
        result = 31 * result + (this.first != null ? this.first.hashCode() : 0);
        result = 31 * result + (this.second != null ? this.second.hashCode() : 0);
        result = 31 * result + (this.third != null ? this.third.hashCode() : 0);
        result = 31 * result + (this.fourth != null ? this.fourth.hashCode() : 0);
        return 31 * result + (this.fifth != null ? this.fifth.hashCode() : 0);
    }
}
