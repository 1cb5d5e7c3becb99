/*
 * Runs one of two steps of a child-process shutdown, chosen by kind. Kind 0 schedules the owner's
 * kill task after a wait if the child has not yet terminated; any other kind completes the owner's
 * shutdown.
 */
package unnamed;

public final class ChildProcessShutdownTask implements Runnable {
	public final int kind;
	public final ChildProcess owner;

	public ChildProcessShutdownTask(ChildProcess childProcess, int kindCode) {
		this.kind = kindCode;
		this.owner = childProcess;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				// If the child has already terminated, nothing is logged or scheduled.
				if (!owner.childTerminated) {
					Logger6.log("We will wait for " + owner.waitMillis + " ms for child process " + owner.childProcess
							+ " to terminate by itself", 15, "pchild");
					owner.scheduler.scheduleDelayed(owner.waitMillis, owner.killTask);
				}
				break;
			}
			default: {
				Logger6.log("We will complete our shutdown because child process " + owner.childProcess
						+ " did not seem to die after kill within " + owner.killTimeout, 138, "pchild");
				owner.completeShutdown();
				break;
			}
		}
	}

}
