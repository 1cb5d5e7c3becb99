package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ProfileSelection {
    public abstract Integer getRequestCode();

    public abstract long getCreatedAt();

    public abstract long getUpdatedAt();

    public abstract ProfileType getProfileType();

    public abstract byte[] getPayload();

    public abstract String getPinCode();

    public abstract long getExpiresAt();

    @AutoValue.Builder
    public abstract static class ProfileSelectionBuilder {
    }
}
