/*
 * An AutoValue value type describing one profile selection. It is built only through the nested
 * builder. AutoValue generates the concrete immutable class, with equals, hashCode and toString
 * over every property.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ProfileSelection {
    public abstract Integer getRequestCode();

    public abstract long getCreatedAt();

    public abstract long getUpdatedAt();

    public abstract ProfileType getProfileType();

    /**
     * For array properties, AutoValue's generated equals and hashCode compare contents using
     * Arrays.equals and Arrays.hashCode.
     */
    public abstract byte[] getPayload();

    public abstract String getPinCode();

    public abstract long getExpiresAt();

    @AutoValue.Builder
    public abstract static class ProfileSelectionBuilder {
        public abstract ProfileSelectionBuilder setRequestCode(Integer requestCode);

        public abstract ProfileSelectionBuilder setCreatedAt(long createdAt);

        public abstract ProfileSelectionBuilder setUpdatedAt(long updatedAt);

        public abstract ProfileSelectionBuilder setProfileType(ProfileType profileType);

        public abstract ProfileSelectionBuilder setPayload(byte[] payload);

        public abstract ProfileSelectionBuilder setPinCode(String pinCode);

        public abstract ProfileSelectionBuilder setExpiresAt(long expiresAt);

        /**
         * build throws if any property was never set, the primitive longs included.
         */
        public abstract ProfileSelection build();
    }
}
