/*
 * Pairs an Android Context with a name string, typed as a StringMerger.
 */
package unnamed;

import android.content.Context;

public class ContextHolder implements StringMerger {
	public final Context context;
	public final String name;

	public ContextHolder(Context context, String name) {
		this.context = context;
		this.name = name;
	}
}
