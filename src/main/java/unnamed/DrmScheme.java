package unnamed;

import androidx.media3.common.C;

import java.util.UUID;

/**
 * The DRM a stream needs: none, or Widevine when its ticket names a licence proxy.
 */
public enum DrmScheme {
    Nil,
    Widevine;

    public final UUID toUUID() {
        return this == Widevine ? C.WIDEVINE_UUID : C.UUID_NIL;
    }
}
