package unnamed;

import androidx.media3.common.C;

import java.util.UUID;

/**
 * The DRM system a download or stream is protected with: none (Nil) or Widevine, each with its
 * media3 scheme UUID.
 */
public enum DrmScheme {
    Nil(C.UUID_NIL),
    Widevine(C.WIDEVINE_UUID);

    private final UUID uuid;

    DrmScheme(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID toUUID() {
        return uuid;
    }
}
