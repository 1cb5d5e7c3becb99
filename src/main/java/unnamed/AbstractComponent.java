package unnamed;

/**
 * Base of a component that runs tasks on its own worker thread. Its status (10003 created, 10000
 * running, 10007 stopping, then a 4xxxx shutdown code, see StatusCodes) changes under lock, the
 * object its worker waits on. Tasks given to deferredTasks run once it has shut down; after that
 * the set is null and callers run their task at once.
 */
public abstract class AbstractComponent implements ResultSource {
    // Every started component, so one id is never running twice
    public static final Registry registry = new Registry();

    public final BaseSyncObject lock;
    public volatile int status = 10003;
    public Object reason;
    public int startCount;
    public ObjectSet deferredTasks = new ObjectSet();
    // The operation the worker started first; its end ends the component
    public RequestSource mainOperation;

    public AbstractComponent(BaseSyncObject lock) {
        this.lock = lock;
    }

    /**
     * Sets a running or stopping code and returns the previous one. Once shut down the status stays
     * and the shutdown code is returned.
     */
    public final int updateStatus(int code) {
        synchronized (this.lock) {
            int previous = this.status;
            if (!StatusCodes.isShutdownCode(previous)) {
                this.status = code;
            }
            return previous;
        }
    }

    public final boolean isShutdown() {
        return StatusCodes.isShutdownCode(this.status);
    }

    public final String describeState() {
        Object current = this.reason;
        return StatusCodes.describe(this.status) + (current == null ? "" : ": " + current);
    }

    /**
     * Only the first call takes effect. onShutdown may replace the reason; the worker is woken,
     * the component leaves the registry and the deferred tasks run.
     */
    public final boolean shutdown(int code, Object cause) {
        if (isShutdown()) {
            return false;
        }
        Object result = onShutdown(code, cause);
        ObjectSet tasks;
        synchronized (this.lock) {
            if (isShutdown()) {
                return false;
            }
            this.reason = result;
            this.status = StatusCodes.isShutdownCode(code) ? code : 40025;
            tasks = this.deferredTasks;
            this.deferredTasks = null;
            this.lock.notifyAll();
        }
        registry.unregister(this);
        for (Object task : tasks.toArray()) {
            ((Runnable) task).run();
        }
        return true;
    }

    public Object onShutdown(int status, Object result) {
        return result;
    }

    /**
     * Shuts down with the child's code and reason. A child still running gives its description
     * under code 40025.
     */
    public final boolean finishFromChild(RequestSource child, String prefix, String detail) {
        int code = child.getStatusCode();
        Object cause = child.getReason();
        if (cause == null) {
            cause = child.describeStatus();
            code = 40025;
        } else if (prefix != null && prefix.length() != 0 && cause != ResultConstants.defaultResult) {
            cause = new ValuePath(prefix, child, cause);
        }
        if (detail != null) {
            Logger6.log(this + " shuts down with " + cause + " because " + detail, 15, "syncts");
        }
        return shutdown(code, cause);
    }

    // A component that never started has no worker: it shuts down here with the stop's reason
    public void onStopBeforeStart(StopError error) {
        shutdown(error.getCode(), error);
    }

    public abstract boolean postFromAnyThread(Runnable runnable);

    public final boolean post(Runnable runnable) {
        return postFromAnyThread(runnable);
    }

    public static final class Registry {
        public final ObjectSet components = new ObjectSet();

        public synchronized boolean register(AbstractComponent component) {
            return this.components.matches(component);
        }

        public synchronized boolean unregister(AbstractComponent component) {
            return this.components.removeElement(component);
        }
    }
}
