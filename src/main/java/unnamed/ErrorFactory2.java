package unnamed;

/**
 * Makes the stream client's error values from status codes.
 */
public final class ErrorFactory2 {

    // An error with the code and its description as its value.
    public static ErrorCode create(int code) {
        return new CodedValue(code, StatusCodes.describe(code));
    }

    // As create, but 40001 is the shared default result and 40004 the shutdown stop.
    public static ErrorCode fromCode(int code) {
        if (code == 40001) {
            return ResultConstants.defaultResult;
        }
        return code == 40004 ? StopError.SHUTDOWN_STOP : create(code);
    }

    // The source's status as an error, its reason named by prefix as ShutdownBase.takeOverStatus does.
    public static ErrorCode createCode(RequestSource source, String prefix) {
        Object reason = source.getReason();
        if (reason == null) {
            reason = source.describeStatus();
        } else if (prefix != null && prefix.length() != 0 && reason != ResultConstants.defaultResult) {
            reason = new ValuePath(prefix, source, reason);
        }
        return new CodedValue(source.getStatusCode(), reason);
    }

    // A failure that the caller recovers from, reported as a warning under the caller's tag.
    public static void report(String tag) {
        LoggerCall.log(tag, "failed");
    }

    // One hash of two, for a value whose equality compares both parts.
    public static int combineHash(int first, int second) {
        return 31 * first + second;
    }

    // The Prirono stream client for the install folder; it reports its state through poller.
    public static StreamClient createClient(String installPath, Runnable poller, ConnectivityMonitor2 monitor, PairListener logger) {
        return new StreamClientImpl(installPath, poller, monitor, logger);
    }
}
