/*
 * Thread that blocks until a process exits and then runs the onExit task.
 */
package unnamed;

public final class ProcessWaitClosure extends NamedThread {
    public final Process process;
    public final ScheduledTask onExit;

    public ProcessWaitClosure(Process process, ScheduledTask withProcess) {
        super("process waiting");
        this.process = process;
        this.onExit = withProcess;
    }

    @Override
    public final void execute() {
        try {
            this.process.waitFor();
        } catch (InterruptedException e) {
            // An interrupt is only logged, so onExit still runs even though the process may not
            // have exited.
            Logger6.error(e, "Unexpected interrupted exception", 5, "Closure");
        }
        this.onExit.run();
    }
}
