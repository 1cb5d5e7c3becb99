/*
 * Base for components that move from a running status to a shutting-down one, holding a numeric
 * status code (starting at 10000) and a reason object. shutdown, stop, shutdownWithReason,
 * shutdownWithCode and takeOverStatus each hand a code and reason to the subclass's
 * shutdownInternal. setStatus records them after checks, and getStopReason turns the stored reason
 * into a StopError once and caches it.
 */
package unnamed;

public abstract class ShutdownBase extends BaseComponent implements RequestSource, ResultSource {
    public Object reason;
    public StopError stopReason;
    public int statusCode = 10000;

    public final void setStatus(int statusCode, Object reason) {
        if (!StatusCodes.isShuttingDown(statusCode)) {
            Assertions.check(false, "prirono.syncexec2.shutdown.ShutdownCommon.java(ShutdownCommon.java:72)");
        }
        if (reason == null) {
            Assertions.check(false, "prirono.syncexec2.shutdown.ShutdownCommon.java(ShutdownCommon.java:73)");
        }
        // code 40001 must go together with the default result, and only with it
        if ((statusCode == 40001 ? 1 : 0) != (reason != ResultConstants.defaultResult ? 0 : 1)) {
            // For example, code 40001 with any other reason, or code 40004 with the default
            // result, fails this check.
            Assertions.check(false, "Code = " + statusCode + "; reason=" + reason + " [" + reason.getClass().getCanonicalName() + "] for " + this);
        }
        this.reason = reason;
        this.statusCode = statusCode;
    }

    public final boolean takeOverStatus(RequestSource source, String prefix, String detail) {
        // Once this object is already shutting down, its status is kept and false is returned
        // without calling shutdownInternal.
        if (isShuttingDown()) {
            return false;
        }
        int code = source.getStatusCode();
        Object reasonValue = source.getReason();
        // A null reason means the source has not shut down yet, so its status description becomes
        // the reason, code 40025 is used and a warning is logged.
        if (reasonValue == null) {
            reasonValue = source.describeStatus();
            Logger6.log("Attempt to take over status from running object!", 5, "ShtdnComn");
            if (detail == null) {
                detail = " (something is wrong, see above)";
            }
            code = 40025;
        } else if (prefix != null && prefix.length() != 0 && reasonValue != ResultConstants.defaultResult) {
            reasonValue = new ValuePath(prefix, source, reasonValue);
        }
        if (detail != null) {
            Logger6.log(this + " shuts down with " + reasonValue + " because " + detail, 15, "ShtdnComn");
        }
        return shutdownInternal(code, reasonValue);
    }

    public final boolean shutdownWithReason(ErrorCode errorCode) {
        if (errorCode == null) {
            Logger6.log(this + " tries to shut down with a null reason!", 5, "ShtdnComn");
            return shutdownInternal(40025, "(null)");
        }
        return shutdownInternal(errorCode.getCode(), errorCode.getValue());
    }

    public final boolean shutdownWithCode(int code) {
        ErrorCode defaultCode = CurveParams.PRIMARY_PARAMS;
        Object status;
        // Code 40001 maps to the default result and 40004 to SHUTDOWN_STOP; any other code uses
        // its description from StatusCodes as the reason.
        if (code != 40001) {
            if (code != 40004) {
                status = null;
            } else {
                status = StopError.SHUTDOWN_STOP;
            }
        } else {
            status = ResultConstants.defaultResult;
        }
        return shutdownInternal(code, status == null ? StatusCodes.describe(code) : status);
    }

    public final StopError getStopReason() {
        // Built on the first call and cached; if no reason has been set yet, STOP_CALLED is used
        // after a warning.
        if (stopReason == null) {
            Object current = this.reason;
            if (current == null) {
                Logger6.log("Attempt to stop a child while we're still running", 5, "ShtdnComn");
                stopReason = StopError.fromError(this, StopError.STOP_CALLED);
            } else {
                stopReason = StopError.fromError(this, current);
            }
        }
        return stopReason;
    }

    @Override
    public String describeStatus() {
        Object current = this.reason;
        if (current != null) {
            return current.toString();
        }
        return StatusCodes.describe(statusCode);
    }

    public final boolean takeOver(RequestSource ci) {
        // With detail null, nothing is logged unless the source is still running, in which case
        // takeOverStatus supplies its own detail text.
        return takeOverStatus(ci, "prefixbase", null);
    }

    public abstract boolean shutdownInternal(int code, Object reason);

    @Override
    public final boolean hasRunningStatus() {
        return StatusCodes.isRunning(statusCode);
    }

    @Override
    public final void shutdown() {
        stop(StopError.STOP_CALLED);
    }

    @Override
    public final boolean isCleanShutdown() {
        return statusCode == 40001;
    }

    @Override
    public final boolean isShuttingDown() {
        return StatusCodes.isShuttingDown(statusCode);
    }

    @Override
    public Object getReason() {
        return reason;
    }

    @Override
    public void stop(StopError stopError) {
        // The StopError is passed straight on as the ErrorCode, so its own code and value decide
        // the shutdown.
        shutdownWithReason(stopError);
    }

    @Override
    public final int getStatusCode() {
        return statusCode;
    }
}
