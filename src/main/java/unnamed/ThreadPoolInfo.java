package unnamed;

/**
 * The running stream client threads of one Java priority, for the thread dump
 * (ThreadDumpReporter.buildThreadDump): each NamedThread has a handle here while it runs.
 */
public final class ThreadPoolInfo {
    public final Object lock = new Object();
    public final ObjectSet handles = new ObjectSet();

    // The pool in NamedThread.pools for the priority, made on first use.
    public static ThreadPoolInfo of(int priority) {
        ThreadPoolInfo[] pools = NamedThread.pools;
        synchronized (pools) {
            if (pools[priority] == null) {
                pools[priority] = new ThreadPoolInfo();
            }
            return pools[priority];
        }
    }

    public ThreadHandle add(NamedThread thread) {
        ThreadHandle handle = new ThreadHandle(thread.getId(), thread);
        synchronized (lock) {
            handles.matches(handle);
        }
        return handle;
    }

    // The handle leaves the pool and no longer names its thread.
    public void remove(ThreadHandle handle) {
        synchronized (lock) {
            handles.removeElement(handle);
        }
        synchronized (handle.lock) {
            handle.thread = null;
        }
    }
}
