/*
 * Serializes one span of a Spanned into a Bundle, storing its start, end and flags, a
 * caller-supplied index, and an optional extra bundle under keys built once from ArrayUtil.keyOf.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;

public final class SpanBundles {
	public static final String KEY_END;
	public static final String KEY_EXTRA;
	public static final String KEY_FLAGS;
	public static final String KEY_INDEX;
	public static final String KEY_START;
	public static Bundle spanToBundle(Spanned result, Object obj, final int n, Bundle bundle) {
		Bundle bundle2 = new Bundle();
		// For an object not attached to the text, the platform returns -1 for start and end.
		bundle2.putInt(SpanBundles.KEY_START, result.getSpanStart(obj));
		bundle2.putInt(SpanBundles.KEY_END, result.getSpanEnd(obj));
		bundle2.putInt(SpanBundles.KEY_FLAGS, result.getSpanFlags(obj));
		bundle2.putInt(SpanBundles.KEY_INDEX, n);
		// The extra key is present only for a non-null bundle, so readers must handle its absence.
		if (bundle != null) {
			bundle2.putBundle(SpanBundles.KEY_EXTRA, bundle);
		}
		return bundle2;
	}
	static {
		KEY_START = ArrayUtil.keyOf(0);
		KEY_END = ArrayUtil.keyOf(1);
		KEY_FLAGS = ArrayUtil.keyOf(2);
		KEY_INDEX = ArrayUtil.keyOf(3);
		KEY_EXTRA = ArrayUtil.keyOf(4);
	}
}
