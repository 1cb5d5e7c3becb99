/*
 * Holds a target and an int and serves two callback roles: as a click handler it passes them to
 * SideSheetBehavior.u and reports the click handled, and as a listener invocation it delivers them
 * as a playback suppression reason change.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class BoundActionListener
	implements ListenerDispatcher.ListenerInvocation, ActionHandler {

	public final Object target;

	public final int reason;

	public BoundActionListener(Object obj, int i) {
		target = obj;
		reason = i;
	}

	@Override
	public final boolean onClick(View view, ActionHandler.Action action) {
		SideSheetBehavior.u((SideSheetBehavior) target, reason);
		return true;
	}

	@Override
	public final void invoke(Object listener) {
		((PlaybackAnalyticsListener) listener)
			.onPlaybackSuppressionReasonChanged((PlaybackAnalyticsListener.BandwidthEventId) target, reason);
	}
}
