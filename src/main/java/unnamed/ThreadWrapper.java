/*
 * Adapts a given Thread to EventLoopBase by returning it from getThread.
 */
package unnamed;

public final class ThreadWrapper
extends EventLoopBase {
    public final Thread thread;

    public ThreadWrapper(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}
