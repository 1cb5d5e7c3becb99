/*
 * Immutable pair of a matched string and its index range. equals compares both fields, and
 * toString prints them in data-class form.
 */
package unnamed;

public final class MatchGroup {
    public final String value;
    public final IndexRange range;

    public MatchGroup(String str, IndexRange indexRange) {
        this.value = str;
        this.range = indexRange;
    }

    @Override
    public final String toString() {
        StringBuilder append = CommonUtils.newBuilder("MatchGroup(value=").append(this.value);
        append.append(", range=");
        append.append(this.range);
        return append.append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MatchGroup)) {
            return false;
        }
        MatchGroup matchGroup = (MatchGroup) obj;
        // Two groups are equal only when both the string and the range are equal.
        if (!KotlinChecks.areEqual(this.value, matchGroup.value) || !KotlinChecks.areEqual(this.range, matchGroup.range)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the value hash plus the range hash, from the same two fields that
        // equals compares.
        return this.range.hashCode() + (this.value.hashCode() * 31);
    }
}
