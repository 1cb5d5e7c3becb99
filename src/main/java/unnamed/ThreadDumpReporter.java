/*
 * Base for reporters whose hooks default to null, or to System.currentTimeMillis for the time,
 * leaving only reportError to subclasses. buildThreadDump walks a fixed table of thread pools. For
 * each handle in a pool, it writes either a sleeping-thread line or the thread's name and stack
 * text, with handle ids in hex.
 */
package unnamed;

public abstract class ThreadDumpReporter {
    public MonitorInfo getMonitor() {
        return null;
    }

    public long getTime() {
        return System.currentTimeMillis();
    }

    public String getTimeSource() {
        return "System.currentTimeMillis()";
    }

    public ExecutionListener getExecutionListener() {
        return null;
    }

    public NodeHandler createHandler(XmlNode node) {
        return null;
    }

    public String getThreadName(Thread thread) {
        return null;
    }

    // The thread's stack as text, or null where the platform gives none.
    public String dumpThread(Thread thread) {
        return null;
    }

    public String getExtra() {
        return null;
    }

    public abstract void reportError(TextAppender textAppender, Throwable th);

    public String buildThreadDump() {
        ThreadPoolInfo[] threadDumps = NamedThread.pools;
        StringBuilderLite dump = new StringBuilderLite();
        // Exactly eleven slots are visited, and null slots are skipped.
        for (int i = 0; i < 11; i++) {
            ThreadPoolInfo[] threads = NamedThread.pools;
            if (threads[i] != null) {
                ThreadPoolInfo pool = threads[i];
                String section;
                // The pool's lock is held while its handles are walked and its section is built;
                // the section is appended to the dump after the lock is released.
                synchronized (pool.lock) {
                    StringBuilderLite threadBuilder = new StringBuilderLite();
                    ChannelIterator iterator = pool.handles.elementIterator();
                    while (iterator.hasNext()) {
                        ThreadHandle handle = (ThreadHandle) iterator.next();
                        NamedThread thread = null;
                        // Only the thread reference is read under the handle's lock; everything
                        // else runs after it is released.
                        synchronized (handle.lock) {
                            thread = handle.thread;
                        }
                        // A handle without a thread prints as sleeping; e.g. id 255 becomes
                        // "Sleeping Thread (0xff)".
                        if (thread == null) {
                            threadBuilder.append("Sleeping Thread (0x").append(Long.toHexString(handle.id)).append(")\n\n");
                        } else {
                            TextAppender appender = threadBuilder.append("Thread: ");
                            String name;
                            // The name is read under the thread's own lock, while the stack text
                            // call below runs outside it.
                            synchronized (thread.lock) {
                                name = thread.name;
                            }
                            appender.append(name).append(" (0x").append(Long.toHexString(handle.id)).append(")\n");
                            threadBuilder.append("Stacktrace:\n").append(thread.stackTraceText()).append("\n\n");
                        }
                    }
                    section = threadBuilder.toString();
                }
                dump.append(section);
            }
        }
        return dump.toString();
    }
}
