package unnamed;

import android.content.Context;

/**
 * The entry to the remote controller: its click (DispatchingClickListener kind 2) opens the
 * remote controller intro from this context.
 */
public final class RemoteControllerEntry {
	public final Context context;

	public RemoteControllerEntry(Context context) {
		this.context = context;
	}
}
