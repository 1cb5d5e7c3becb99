package unnamed;

/**
 * A child process of the stream client, run on a component. Its shutdown gives the child
 * waitMillis to end by itself (ChildProcessShutdownTask kind 0); killTask then kills it, and the
 * shutdown completes killTimeout later even if it lives on (kind 1). When the child ends, the
 * shutdown completes at once. The completion task runs once.
 */
public final class ChildProcess {
    public final Process childProcess;
    public final SyncTsComponent scheduler;
    public final long waitMillis;
    public final long killTimeout;
    public final Runnable onShutdownComplete;
    public final Runnable killTask = new DispatchRunnable6(this, 5);
    public volatile boolean childTerminated;
    public boolean shutdownComplete;

    public ChildProcess(SyncTsComponent scheduler, Process process, long waitMillis, long killTimeout, Runnable onShutdownComplete) {
        this.scheduler = scheduler;
        this.childProcess = process;
        this.waitMillis = waitMillis;
        this.killTimeout = killTimeout;
        this.onShutdownComplete = onShutdownComplete;
        Thread waiter = new Thread("process waiting") {
            @Override
            public void run() {
                try {
                    childProcess.waitFor();
                } catch (InterruptedException e) {
                    return;
                }
                childTerminated = true;
                ChildProcess.this.scheduler.postFromAnyThread(new DispatchRunnable9(ChildProcess.this, 4));
            }
        };
        waiter.setDaemon(true);
        waiter.start();
    }

    public final void completeShutdown() {
        if (!shutdownComplete) {
            shutdownComplete = true;
            onShutdownComplete.run();
        }
    }
}
