/*
 * Builds Problem values: one shared default, and a stream-unavailable error that carries two
 * problem ids, the given debug message and a StreamNotAvailable message.
 */
package unnamed;

public final class ErrorFactory {

    public static final Problem DEFAULT_ERROR;

    static {
        DEFAULT_ERROR = new Problem(307);
    }

    public static Problem createStreamError(String errorMessage2) {
        Problem error = new Problem(302);
        error.addProblemId("localerr");
        error.addProblemId("protoerr");
        error.setDebugMessage(errorMessage2);
        error.messages.add("StreamNotAvailable");
        error.logAndReturn(138);
        return error;
    }

}
