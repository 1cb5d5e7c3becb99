/*
 * Immutable pair of two nullable values with value semantics: two pairs are equal when both
 * components match under ObjectUtil.areEqual.
 */
package unnamed;

public final class Pair2<F, S> {
	public final F first;
	public final S second;
	@Override
	public final boolean equals(Object obj) {
		boolean z = obj instanceof Pair2;
		boolean z2 = false;
		if (!z) {
			return false;
		}
		Pair2 pair = (Pair2) obj;
		boolean areEqual = ObjectUtil.areEqual(pair.first, this.first);
		boolean z3 = true;
		if (!areEqual) {
			z3 = false;
		}
		if (z3 && ObjectUtil.areEqual(pair.second, this.second)) {
			z2 = true;
		}
		return z2;
	}
	@Override
	public final String toString() {
		// Formats as Pair{first second}.
		return MediaPlaybackHelper.appendObjectAndString(CommonUtils.newBuilder("Pair{").append(this.first).append(" "), this.second, "}");
	}
	@Override
	public final int hashCode() {
		int result;
		int result2;
		result = 0;
		if(this.first == null) {
			result = 0;
		} else {
			result = this.first.hashCode();
		}
		result2 = 0;
		if(this.second == null) {
			result2 = 0;
		} else {
			result2 = this.second.hashCode();
		}
		// XOR of component hashes, with null counting as 0; swapped pairs share a hash, and a pair
		// of two equal values hashes to 0.
		return result ^ result2;
	}
	public Pair2(F f, S s) {
		super();
		this.first = f;
		this.second = s;
	}
}
