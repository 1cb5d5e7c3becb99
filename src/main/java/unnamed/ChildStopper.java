/*
 * Scheduled task that stops one child with the service's stop reason, read only when it runs.
 * Equality and hash use the child's identity, so two stoppers for the same child count as
 * duplicates.
 */
package unnamed;

import java.util.Objects;

public final class ChildStopper implements ScheduledTask {
	public final ShutdownBase service;
	public final ResultSource child;

	public ChildStopper(ShutdownBase service, ResultSource child) {
		this.service = service;
		Objects.requireNonNull(child);
		this.child = child;
	}

	@Override
	public final boolean equals(Object other) {
		return other instanceof ChildStopper && ((ChildStopper) other).child == this.child;
	}

	@Override
	public final int hashCode() {
		return System.identityHashCode(this.child);
	}

	@Override
	public final void run() {
		this.child.stop(this.service.getStopReason());
	}

	public final String toString() {
		return "ChildStopperEq of " + this.child;
	}
}
