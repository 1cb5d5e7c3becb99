/*
 * Static logging front end. It prefixes each tag with "UCS-", formats the message with
 * MessageFormat and passes both to a replaceable sink that starts as DefaultLogSink. Each method
 * reads the sink once into a local, so setting it to null silences logging.
 */
package unnamed;

import java.text.MessageFormat;

public final class Logger3 {
    public static Logger5 logger = new DefaultLogSink();

    public static String tag(String str) {
        return CommonUtils.concat("UCS-", str);
    }

    public static void logInfo(String what, String msg, Object... params) {
        Logger5 current = logger;
        if (current != null) {
            current.info(tag(what), format(msg, params));
        }
    }

    public static void logError(String what, String msg, Object... params) {
        Logger5 current = logger;
        if (current != null) {
            current.error(tag(what), format(msg, params));
        }
    }

    public static void logDebug(String what, String msg, Object... params) {
        Logger5 current = logger;
        if (current != null) {
            current.debug(tag(what), format(msg, params));
        }
    }

    /**
     * Any formatting failure, e.g. a malformed pattern such as "{x", returns fixed text instead of
     * throwing.
     */
    public static String format(String msg, Object... params) {
        try {
            return MessageFormat.format(msg, params);
        } catch (Throwable t) {
            t.getMessage();
            return "return default";
        }
    }
}
