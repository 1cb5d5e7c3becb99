package unnamed;

/**
 * A running stream client thread's entry in the ThreadPoolInfo of its priority: the thread's id and
 * the thread.
 */
public final class ThreadHandle {
    public final Object lock = new Object();
    public final long id;
    public NamedThread thread;

    public ThreadHandle(long id, NamedThread thread) {
        this.id = id;
        this.thread = thread;
    }
}
