/*
 * Describes a transport through five accessors; AutoValue supplies the concrete class, and the
 * nested Builder declares no setters.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TransportDescriptor {
    public abstract o90 transportContext();

    public abstract IndexedItem<?> payloadEncoder();

    public abstract nx2<?, byte[]> payloadTransformer();

    public abstract ItemView encoding();

    public abstract String transportName();

    @AutoValue.Builder
    public abstract static class Builder {
    }
}
