package unnamed;

import com.google.auto.value.AutoValue;

import java.util.HashMap;
import java.util.Map;

@AutoValue
public abstract class MediaRequestParams {

    /**
     * Returns the int value for the given key, 0 otherwise.
     */
    public final int getInt(String key) {
        String s = getParams().get(key);
        // Values are stored as strings. For example, putInt("n", 5) stores "5", and getInt("n")
        // returns 5. A missing key returns 0. A non-numeric value throws NumberFormatException.
        return s != null ? Integer.valueOf(s) : 0;
    }

    /**
     * Creates a new builder initialized with a copy of this request params.
     */
    public final Builder toBuilder() {
        AutoValue_MediaRequestParams.Builder builder = new AutoValue_MediaRequestParams.Builder();
        builder.id(getId());
        builder.retryCount(getRetryCount());
        builder.category(getCategory());
        builder.startTime(getStartTime());
        builder.endTime(getEndTime());
        // The params are copied, so edits through the builder do not change this instance's map.
        builder.setParams(new HashMap<>(getParams()));
        return builder;
    }

    /**
     * Creates a new builder with empty params.
     */
    public static Builder builder() {
        AutoValue_MediaRequestParams.Builder builder = new AutoValue_MediaRequestParams.Builder();
        // The builder starts with an empty mutable map, so putInt and putString work before build.
        builder.setParams(new HashMap<>());
        return builder;
    }

    /**
     * Returns the String value for the given key, "" otherwise.
     */
    public final String getString(String key) {
        String s = getParams().get(key);
        // A key stored with a null value also reads back as "".
        return s != null ? s : "";
    }

    public abstract Map<String, String> getParams();

    public abstract Integer getRetryCount();

    public abstract RequestCategory getCategory();

    public abstract long getStartTime();

    public abstract String getId();

    public abstract long getEndTime();

    /**
     * Builder for {@link MediaRequestParams}.
     */
    @AutoValue.Builder
    public abstract static class Builder {

        /**
         * Sets an int value for the given key in the request params.
         */
        public final Builder putInt(String key, int value) {
            // The int is stored as its decimal string, which getInt parses back.
            getParams().put(key, String.valueOf(value));
            return this;
        }

        /**
         * Sets a String value for the given key in the request params.
         */
        public final Builder putString(String key, String value) {
            // A null value is accepted by the HashMap and reads back as "" through getString.
            getParams().put(key, value);
            return this;
        }

        public abstract MediaRequestParams build();

        public abstract Map<String, String> getParams();

        public abstract Builder retryCount(Integer retryCount);

        public abstract Builder category(RequestCategory category);

        public abstract Builder startTime(long startTime);

        public abstract Builder id(String id);

        public abstract Builder endTime(long endTime);
    }
}
