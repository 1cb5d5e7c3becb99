/*
 * Declares an immutable descriptor whose implementation, equality, hashing and builder are
 * generated by AutoValue; values are set through the builder and cannot change after build.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ItemDescriptor {
    public abstract OriginInfo getOrigin();

    public abstract List<ProfileSelection> getEntries();

    public abstract Integer getCount();

    public abstract String getTitle();

    public abstract ItemKind getKind();

    public abstract long getStartTime();

    public abstract long getEndTime();

    /**
     * build throws IllegalStateException if any property was never set, and a null passed to any
     * setter throws NullPointerException, since no property is marked nullable.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setOrigin(OriginInfo origin);

        public abstract Builder setEntries(List<ProfileSelection> entries);

        public abstract Builder setCount(Integer count);

        public abstract Builder setTitle(String title);

        public abstract Builder setKind(ItemKind kind);

        public abstract Builder setStartTime(long startTime);

        public abstract Builder setEndTime(long endTime);

        public abstract ItemDescriptor build();
    }
}
