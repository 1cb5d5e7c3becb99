package unnamed;

/**
 * Latch whose await() blocks until run() signals it; each signal is consumed by one await().
 */
public final class OneShotLatch extends PathProvider implements ScheduledTask {

    public boolean signaled;

    public OneShotLatch() {
        super(3);
        this.signaled = false;
    }

    public final synchronized void await() {
        while (!this.signaled) {
            // The flag is rechecked after every wake-up, so await only returns once run has set
            // it.
            waitMillis(0L);
        }
        this.signaled = false;
    }

    @Override
    public final void run() {
        synchronized (this) {
            this.signaled = true;
            // notify wakes one waiter, which matches one signal consumed per await.
            notify();
        }
    }
}
