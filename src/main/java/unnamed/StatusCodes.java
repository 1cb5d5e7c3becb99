package unnamed;

/**
 * The status codes of the stream client's components: 1xxxx while running (10000 the first),
 * 4xxxx once shut down (40001 clean, 40004 stopped, 40025 and above failures).
 */
public final class StatusCodes {

    public static boolean isRunningCode(int code) {
        return code >= 10000 && code < 20000;
    }

    public static boolean isShutdownCode(int code) {
        return code >= 40000 && code < 50000;
    }

    public static boolean isShuttingDown(int code) {
        return isShutdownCode(code);
    }

    // hasRunningStatus() is true while a component runs: BaseSession parks a new session at 10003
    // and starts it only while its status is still a running one.
    public static boolean isRunning(int code) {
        return isRunningCode(code);
    }

    // Below the running codes a task's result is a delay in milliseconds after which it runs
    // again.
    public static boolean isRetryable(int code) {
        return code >= 0 && code < 10000;
    }

    public static String describe(int code) {
        return (isRunningCode(code) ? "running (" : isShutdownCode(code) ? "shut down (" : "unknown status (") + code + ")";
    }
}
