/*
 * Holds a status, a message and a timeout as an AutoValue value class, filled in through the
 * builder that builder() returns.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ServiceConfig {

    public enum ConfigStatus {
        OK,
        BAD_CONFIG,
        AUTH_ERROR
    }

    public abstract ConfigStatus getStatus();

    public abstract String getMessage();

    public abstract long getTimeoutMillis();

    public static ServiceConfigBuilder builder() {
        AutoValue_ServiceConfig.Builder builder = new AutoValue_ServiceConfig.Builder();
        // AutoValue's build() fails if any property is unset, so presetting zero makes the timeout
        // optional for callers.
        builder.setTimeoutMillis(0L);
        return builder;
    }

    @AutoValue.Builder
    public abstract static class ServiceConfigBuilder {
        public abstract ServiceConfigBuilder setStatus(ConfigStatus status);

        public abstract ServiceConfigBuilder setMessage(String message);

        public abstract ServiceConfigBuilder setTimeoutMillis(long timeoutMillis);

        public abstract ServiceConfig build();
    }
}
