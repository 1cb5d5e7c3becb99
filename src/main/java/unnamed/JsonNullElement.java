/*
 * Gson element in which every instance equals every other and shares one hash, so `INSTANCE` and
 * new instances are interchangeable.
 */
package unnamed;

import com.google.gson.JsonElement;

/**
 * Represents a null value in JSON.
 */
public final class JsonNullElement extends JsonElement {
    public static final JsonNullElement INSTANCE = new JsonNullElement();

    @Deprecated
    public JsonNullElement() {
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj == this) || (obj instanceof JsonNullElement);
    }

    @Override
    public final int hashCode() {
        // Hashing the class keeps the hash consistent with equals, which ignores identity.
        return JsonNullElement.class.hashCode();
    }
}
