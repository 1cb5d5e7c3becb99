package unnamed;

/**
 * A daemon thread of the stream client that keeps its own name and runs execute. sleepMillis and
 * the static accessors serve the code running on it.
 */
public abstract class NamedThread extends Thread {

    /**
     * The running threads by Java priority (1 to 10; slot 0 stays empty), for the thread dump.
     */
    public static final ThreadPoolInfo[] pools = new ThreadPoolInfo[Thread.MAX_PRIORITY + 1];

    public final Object lock = new Object();
    public String name;

    public NamedThread(String name) {
        super(name);
        this.name = name;
        setDaemon(true);
    }

    public abstract void execute();

    @Override
    public final void run() {
        ThreadPoolInfo pool = ThreadPoolInfo.of(getPriority());
        ThreadHandle handle = pool.add(this);
        try {
            execute();
        } finally {
            pool.remove(handle);
        }
    }

    /**
     * The calling thread when it is a NamedThread, else null.
     */
    public static NamedThread current() {
        Thread thread = Thread.currentThread();
        return thread instanceof NamedThread ? (NamedThread) thread : null;
    }

    public static String currentName() {
        return Thread.currentThread().getName();
    }

    /**
     * An interrupt only ends the sleep early.
     */
    public static void sleepMillis(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ignore) {
        }
    }

    /**
     * The thread's current stack, one frame a line.
     */
    public String stackTraceText() {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : getStackTrace()) {
            sb.append("\tat ").append(element).append('\n');
        }
        return sb.toString();
    }
}
