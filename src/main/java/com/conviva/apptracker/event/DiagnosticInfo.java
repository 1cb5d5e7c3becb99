package com.conviva.apptracker.event;

import android.text.TextUtils;

import com.conviva.apptracker.internal.tracker.Logger;
import com.conviva.apptracker.internal.tracker.RemoteConfigState;
import com.conviva.apptracker.internal.utils.NotificationCenter;
import com.conviva.apptracker.internal.utils.Util;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Self describing diagnostic information object.
 */
public class DiagnosticInfo extends AbstractSelfDescribing {
    public static final int MAX_MESSAGE_LENGTH = 1024;
    public static final int MAX_STACK_LENGTH = 2048;
    public static final int MAX_EXCEPTION_NAME_LENGTH = 1024;
    private static final String TAG = "DiagnosticInfo";
    private final String source;
    private final String message;
    private final Throwable throwable;
    private final JSONObject extraData;
    private RemoteConfigState remoteConfigState;

    /**
     * Initializes the event object with an source component name, a message describing the error and
     * an optional throwable.
     *
     * @param source    The name of the event's Tracker source component.
     * @param message   An error message describing the unrecoverable failure.
     * @param throwable The {@code Throwable} that caused the error.
     * @param extraData Extra data as JSON Object to send with error
     */
    public DiagnosticInfo(String source, String message, Throwable throwable, JSONObject extraData) {
        this.source = source;
        this.message = message;
        this.throwable = throwable;
        this.extraData = extraData;
    }

    /**
     * Add remote config info to payload
     *
     * @param data Payload map to add the remote config state to
     */
    private void addRemoteConfigInfoToPayload(HashMap<String, Object> data) {

        // Remote config fields appear only after updateRemoteConfigInfo. pushDiagnosticEvent calls
        // it, possibly with null.
        if (remoteConfigState != null) {
            data.put("rcv", remoteConfigState.version);
            data.put("cat", remoteConfigState.currentConfigAppliedTime);
            try {
                double cri = remoteConfigState.cacheRefreshIntervalInSec / 60.0;
                // This rounds minutes to two decimals, e.g. 100 seconds gives 1.666… and then
                // 1.67. DecimalFormat follows the default locale, and a comma separator makes
                // Double.valueOf throw. The catch then stores the unrounded value.
                data.put("cri", Double.valueOf(new DecimalFormat("#.##").format(cri)));
            } catch (Exception e) {
                data.put("cri", remoteConfigState.cacheRefreshIntervalInSec / 60.0);
                Logger.e(TAG, "Error while formatting cri : " + e.getMessage());
            }
            data.put("csrc", remoteConfigState.configSource);
            data.put("srn", remoteConfigState.samplingRandomNumber);
            data.put("ss", remoteConfigState.samplingStatus);
            data.put("sd", remoteConfigState.samplingDecision);
            data.put("spr", remoteConfigState.samplingPercentage);
        }
    }

    /**
     * Get DiagnosticInfo payload map
     *
     * @return the payload map
     */
    @Override
    public Map<String, Object> getDataPayload() {
        // Sanitize message
        String sanitizedMessage = truncate(message, MAX_MESSAGE_LENGTH);
        // truncate returns null for a null or empty message, and the placeholder replaces it.
        sanitizedMessage = TextUtils.isEmpty(sanitizedMessage) ? "Empty message found" : sanitizedMessage;

        final HashMap<String, Object> payload = new HashMap<>();
        payload.put("cn", source);
        payload.put("msg", sanitizedMessage);

        // If there is additional extra data, add it

        if (extraData != null && extraData.length() > 0) {
            // An empty object is left out, so "ed" appears only when it has at least one key.
            payload.put("ed", extraData);
        }

        // The stack trace and exception name are sent only with a throwable, each cut to its own
        // limit.
        if (throwable != null) {
            String stStack = Util.stackTraceToString(throwable);
            stStack = truncate(stStack, MAX_STACK_LENGTH);
            payload.put("st", stStack);

            String enName = throwable.getClass().getName();
            enName = truncate(enName, MAX_EXCEPTION_NAME_LENGTH);
            payload.put("en", enName);
        }

        // check if remoteConfigState param is set or not
        addRemoteConfigInfoToPayload(payload);

        return payload;
    }

    /**
     * Truncates a string value to a safe length.
     *
     * @param value The value to be truncated.
     * @param limit The allowed truncation limit of the string description
     * @return The value truncated to the given limit.
     */
    public String truncate(final String value, final int limit) {
        // Empty input returns null rather than "", so callers must handle null.
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            return value.length() <= limit ? value : value.substring(0, limit);
        }
    }

    /**
     * Get Schema
     */
    @Override
    public String getSchema() {
        return "iglu:com.conviva/di/jsonschema/1-0-4";
    }

    public void updateRemoteConfigInfo(RemoteConfigState remoteConfigState) {
        this.remoteConfigState = remoteConfigState;
    }

    public static class EventLimiter {

        private final String TAG = EventLimiter.class.getSimpleName();
        //Default max events cap allowed
        private static final int EVENT_CAP = 30;
        //Time limit for EVENT_CAP
        private static final long EVENT_CAP_TIME_IN_MILLIS = 60000;
        private final AtomicBoolean trackingEnabled = new AtomicBoolean(false);
        private int eventCap = EVENT_CAP;
        private int eventCounter = 0;
        private long limitStartTime = System.currentTimeMillis();
        private static EventLimiter eventLimiter = null;
        private RemoteConfigState remoteConfigState;

        private EventLimiter() {}

        public static EventLimiter getInstance() {
            if (eventLimiter == null) {
                eventLimiter = new EventLimiter();
            }
            return eventLimiter;
        }

        /**
         * The next getInstance builds a fresh limiter that is disabled, has a cap of 30 and no
         * remote config state.
         */
        public static void stop() {
            if (eventLimiter != null) {
                eventLimiter = null;
            }
        }

        public boolean isEventAllowed() {

            // While disabled, every call is refused, and a new limiter starts disabled.
            if (trackingEnabled.get()) {
                long currentTime = System.currentTimeMillis();
                // This is a fixed one-minute window. The first call made 60000 ms or more after
                // the window start resets the count. With a cap of 30, the 31st call inside one
                // window is refused until the window ends.
                if (currentTime - limitStartTime >= EVENT_CAP_TIME_IN_MILLIS) {
                    limitStartTime = currentTime;
                    eventCounter = 0;
                    Logger.v(TAG, "Event Counter is reset and its value is " + eventCounter);
                }
                // Refused calls do not raise the counter. A cap of zero or less refuses
                // everything.
                if (eventCounter < eventCap) {
                    eventCounter++;
                    Logger.v(TAG, "Event is allowed. Event counter is " + eventCounter);
                    return true;
                }
                Logger.v(TAG, "Event is not allowed. Event counter is " + eventCounter);
            }
            return false;
        }

        public void pushDiagnosticEvent(DiagnosticInfo diagnosticInfo) {
            // Posting does not consult isEventAllowed.
            HashMap<String, Object> map = new HashMap<>();
            diagnosticInfo.updateRemoteConfigInfo(remoteConfigState);
            map.put("event", diagnosticInfo);
            NotificationCenter.postNotification("ConvivaDiagnosticInfoEvent", map);
        }

        public void setDiagnosticInfo(boolean enabled, int errorReportingRate) {
            trackingEnabled.set(enabled);
            // The reporting rate becomes the per-minute cap directly.
            eventCap = errorReportingRate;
        }

        public void setRemoteConfigState(RemoteConfigState remoteConfigState) {
            this.remoteConfigState = remoteConfigState;
        }
    }
}
